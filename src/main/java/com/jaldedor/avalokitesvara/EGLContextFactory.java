package com.jaldedor.avalokitesvara;

import android.opengl.GLSurfaceView;

/**
 * An interface for customizing the eglCreateContext and eglDestroyContext calls.
 */
@Deprecated
interface EGLContextFactory extends GLSurfaceView.EGLContextFactory {}
