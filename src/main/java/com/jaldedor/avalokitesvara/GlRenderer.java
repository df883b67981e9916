/*
 * Draws a looping frame animation with OpenGL ES 1.x. Thirty-six Square-type objects are built up
 * front, each loads its texture when the GL surface is created, and each frame draws just one of
 * them. bien maps device uptime to a frame index, so animation speed follows the clock rather than
 * how often onDrawFrame runs. onSurfaceChanged sets a perspective projection, and onDrawFrame
 * moves the drawing 4.5 units back along z so it lies inside that view.
 */
package com.jaldedor.avalokitesvara;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.opengl.GLU;
import android.os.SystemClock;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class GlRenderer implements GLSurfaceView.Renderer {
		private Context context;
		private Square square;
		private Square1 square1;
		private Square2 square2;
		private Square3 square3;
		private Square4 square4;
		private Square5 square5;
		private Square6 square6;
		private Square7 square7;
		private Square8 square8;
		private Square9 square9;
		private Square10 square10;
		private Square11 square11;
		private Square12 square12;
		private Square13 square13;
		private Square14 square14;
		private Square15 square15;
		private Square16 square16;
		private Square17 square17;
		private Square18 square18;
		private Square19 square19;
		private Square20 square20;
		private Square21 square21;
		private Square22 square22;
		private Square23 square23;
		private Square24 square24;
		private Square25 square25;
		private Square26 square26;
		private Square27 square27;
		private Square28 square28;
		private Square29 square29;
		private Square30 square30;
		private Square31 square31;
		private Square32 square32;
		private Square33 square33;
		private Square34 square34;
		private Square35 square35;
		/**
		 * Frame index last computed by bien, from 0 to 35 and overwritten on every call.
		 */
		int lua = 0;

		/**
		 * Only builds the frame objects. Their textures are loaded later in onSurfaceCreated,
		 * because loading needs a live GL context.
		 */
		public GlRenderer(Context context) {
			this.context = context;
			square = new Square();
			square1 = new Square1();
			square2 = new Square2();
			square3 = new Square3();
			square4 = new Square4();
			square5 = new Square5();
			square6 = new Square6();
			square7 = new Square7();
			square8 = new Square8();
			square9 = new Square9();
			square10 = new Square10();
			square11 = new Square11();
			square12 = new Square12();
			square13 = new Square13();
			square14 = new Square14();
			square15 = new Square15();
			square16 = new Square16();
			square17 = new Square17();
			square18 = new Square18();
			square19 = new Square19();
			square20 = new Square20();
			square21 = new Square21();
			square22 = new Square22();
			square23 = new Square23();
			square24 = new Square24();
			square25 = new Square25();
			square26 = new Square26();
			square27 = new Square27();
			square28 = new Square28();
			square29 = new Square29();
			square30 = new Square30();
			square31 = new Square31();
			square32 = new Square32();
			square33 = new Square33();
			square34 = new Square34();
			square35 = new Square35();

		}

		@Override
		public void onDrawFrame(GL10 gl) {
			// Clears colour and depth and resets the model-view matrix every frame, so the
			// translation below does not accumulate across frames.
			gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
			gl.glLoadIdentity();
			gl.glTranslatef(0.0f, 0.0f, -4.5f);
		
			// The index comes straight from bien, whose results lie in 0..35, so every value has a
			// case and default is never reached.
			switch (bien()) {
			case 0:
				square.draw(gl);
				break;
			case 1:
				square1.draw(gl);
				break;
			case 2:
				square2.draw(gl);
				break;
			case 3:
				square3.draw(gl);
				break;
			case 4:
				square4.draw(gl);
				break;
			case 5:
				square5.draw(gl);
				break;
			case 6:
				square6.draw(gl);
				break;
			case 7:
				square7.draw(gl);
				break;
			case 8:
				square8.draw(gl);
				break;
			case 9:
				square9.draw(gl);
				break;
			case 10:
				square10.draw(gl);
				break;
			case 11:
				square11.draw(gl);
				break;
			case 12:
				square12.draw(gl);
				break;
			case 13:
				square13.draw(gl);
				break;
			case 14:
				square14.draw(gl);
				break;
			case 15:
				square15.draw(gl);
				break;
			case 16:
				square16.draw(gl);
				break;
			case 17:
				square17.draw(gl);
				break;
			case 18:
				square18.draw(gl);
				break;
			case 19:
				square19.draw(gl);
				break;
			case 20:
				square20.draw(gl);
				break;
			case 21:
				square21.draw(gl);
				break;
			case 22:
				square22.draw(gl);
				break;
			case 23:
				square23.draw(gl);
				break;
			case 24:
				square24.draw(gl);
				break;
			case 25:
				square25.draw(gl);
				break;
			case 26:
				square26.draw(gl);
				break;
			case 27:
				square27.draw(gl);
				break;
			case 28:
				square28.draw(gl);
				break;
			case 29:
				square29.draw(gl);
				break;
			case 30:
				square30.draw(gl);
				break;
			case 31:
				square31.draw(gl);
				break;
			case 32:
				square32.draw(gl);
				break;
			case 33:
				square33.draw(gl);
				break;
			case 34:
				square34.draw(gl);
				break;
			case 35:
				square35.draw(gl);
				break;
			default:
				break;
			}			
		}
		
		// Picks one of the 36 frames from the uptime, cycling every 3.6 seconds
		public int bien() {
			// Uptime modulo 3600 gives 0..3599 ms, and 0.1f * time maps that to 0..359.9. Each
			// passing if overwrites lua, so the last passing threshold wins: lua =
			// floor(angle/10), and each frame lasts 100 ms. Example: uptime 12345 ms gives 1545,
			// angle 154.5, frame 15.
			long time = SystemClock.uptimeMillis() % 3600L;

			float angleInDegrees = 0.1f * time;
			if (angleInDegrees >= 0) lua = 0;
			if (angleInDegrees >= 10) lua = 1;
			if (angleInDegrees >= 20) lua = 2;
			if (angleInDegrees >= 30) lua = 3;
			if (angleInDegrees >= 40) lua = 4;
			if (angleInDegrees >= 50) lua = 5;
			if (angleInDegrees >= 60) lua = 6;
			if (angleInDegrees >= 70) lua = 7;
			if (angleInDegrees >= 80) lua = 8;
			if (angleInDegrees >= 90) lua = 9;
			if (angleInDegrees >= 100) lua = 10;
			if (angleInDegrees >= 110) lua = 11;
			if (angleInDegrees >= 120) lua = 12;
			if (angleInDegrees >= 130) lua = 13;
			if (angleInDegrees >= 140) lua = 14;
			if (angleInDegrees >= 150) lua = 15;
			if (angleInDegrees >= 160) lua = 16;
			if (angleInDegrees >= 170) lua = 17;
			if (angleInDegrees >= 180) lua = 18;
			if (angleInDegrees >= 190) lua = 19;
			if (angleInDegrees >= 200) lua = 20;
			if (angleInDegrees >= 210) lua = 21;
			if (angleInDegrees >= 220) lua = 22;
			if (angleInDegrees >= 230) lua = 23;
			if (angleInDegrees >= 240) lua = 24;
			if (angleInDegrees >= 250) lua = 25;
			if (angleInDegrees >= 260) lua = 26;
			if (angleInDegrees >= 270) lua = 27;
			if (angleInDegrees >= 280) lua = 28;
			if (angleInDegrees >= 290) lua = 29;
			if (angleInDegrees >= 300) lua = 30;
			if (angleInDegrees >= 310) lua = 31;
			if (angleInDegrees >= 320) lua = 32;
			if (angleInDegrees >= 330) lua = 33;
			if (angleInDegrees >= 340) lua = 34;
			if (angleInDegrees >= 350) lua = 35;
			return lua;
		}
		@Override
		public void onSurfaceChanged(GL10 gl, int width, int height) {
			// A zero height would make the aspect ratio below a float division by zero, giving
			// infinity, so it is raised to 1.
			if (height == 0) {
				height = 1;
			}
			gl.glViewport(0, 0, width, height);
			gl.glMatrixMode(GL10.GL_PROJECTION);
			gl.glLoadIdentity();
			// Uses a 45-degree vertical field of view, with the near plane at 0.1 and the far
			// plane at 100. That range contains the z = -4.5 used in onDrawFrame.
			GLU.gluPerspective(gl, 45.0f,(float) width / (float) height, 0.1f, 100.0f);
			gl.glMatrixMode(GL10.GL_MODELVIEW);
			gl.glLoadIdentity();
		}

		@Override
		public void onSurfaceCreated(GL10 gl, EGLConfig config) {
			// Textures belong to the GL context, so they are loaded here rather than in the
			// constructor. This callback runs each time a new surface and context are created.
			square.loadGLTexture(gl, context);
			square1.loadGLTexture(gl, context);
			square2.loadGLTexture(gl, context);
			square3.loadGLTexture(gl, context);
			square4.loadGLTexture(gl, context);
			square5.loadGLTexture(gl, context);
			square6.loadGLTexture(gl, context);
			square7.loadGLTexture(gl, context);
			square8.loadGLTexture(gl, context);
			square9.loadGLTexture(gl, context);
			square10.loadGLTexture(gl, context);
			square11.loadGLTexture(gl, context);
			square12.loadGLTexture(gl, context);
			square13.loadGLTexture(gl, context);
			square14.loadGLTexture(gl, context);
			square15.loadGLTexture(gl, context);
			square16.loadGLTexture(gl, context);
			square17.loadGLTexture(gl, context);
			square18.loadGLTexture(gl, context);
			square19.loadGLTexture(gl, context);
			square20.loadGLTexture(gl, context);
			square21.loadGLTexture(gl, context);
			square22.loadGLTexture(gl, context);
			square23.loadGLTexture(gl, context);
			square24.loadGLTexture(gl, context);
			square25.loadGLTexture(gl, context);
			square26.loadGLTexture(gl, context);
			square27.loadGLTexture(gl, context);
			square28.loadGLTexture(gl, context);
			square29.loadGLTexture(gl, context);
			square30.loadGLTexture(gl, context);
			square31.loadGLTexture(gl, context);
			square32.loadGLTexture(gl, context);
			square33.loadGLTexture(gl, context);
			square34.loadGLTexture(gl, context);
			square35.loadGLTexture(gl, context);

			// Texturing, depth testing with LEQUAL, smooth shading and a black clear colour are
			// set once per context. GL clamps the clear alpha of 1.5 to 1.
			gl.glEnable(GL10.GL_TEXTURE_2D);
			gl.glShadeModel(GL10.GL_SMOOTH);
			gl.glClearColor(0.0f, 0.0f, 0.0f, 1.5f);
			gl.glClearDepthf(1.0f);
			gl.glEnable(GL10.GL_DEPTH_TEST);
			gl.glDepthFunc(GL10.GL_LEQUAL);
			gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT,GL10.GL_NICEST);

		}

		public void release() {

		}
	}
