package com.jaldedor.avalokitesvara;

import android.opengl.GLSurfaceView;

/**
 * An interface used to wrap a GL interface.
 */
@Deprecated
interface GLWrapper extends GLSurfaceView.GLWrapper {}
