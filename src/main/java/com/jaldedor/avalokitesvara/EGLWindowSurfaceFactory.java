package com.jaldedor.avalokitesvara;

import android.opengl.GLSurfaceView;

/**
 * An interface for customizing the eglCreateWindowSurface and eglDestroySurface calls.
 */
@Deprecated
interface EGLWindowSurfaceFactory extends GLSurfaceView.EGLWindowSurfaceFactory {}
