/*
 * Draws a textured quad from a drawable chosen at construction. loadGLTexture decodes that bitmap
 * and uploads it as a GL texture, and draw binds the texture and renders the four shared vertices
 * as a triangle strip. The vertex and texture-coordinate arrays are static and the same for every
 * instance; only the drawable id and the generated texture name differ. loadGLTexture must run on
 * the GL thread before draw, because draw binds whatever texture name was stored.
 */
package com.jaldedor.avalokitesvara;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * One textured quad, 2 by 2 units around the origin, showing one frame of the animation. Square
 * shows n01; Square1 to Square35, below, show n02 to n36.
 */
public class Square {
	/**
	 * Four x,y,z corners in strip order: bottom-left, top-left, bottom-right, top-right, so the
	 * strip's two triangles cover the square.
	 */
	private static final float[] VERTICES = { -1f, -1f, 0f, -1f, 1f, 0f, 1f, -1f, 0f, 1f, 1f, 0f };
	/**
	 * Corner i takes its (s,t) from positions 2i and 2i+1. t runs against y, so corner (-1,-1)
	 * gets (0,1), because bitmap rows run top to bottom.
	 */
	private static final float[] TEXTURE = { 0f, 1f, 0f, 0f, 1f, 1f, 1f, 0f };
	private final FloatBuffer vertexBuffer = toBuffer(VERTICES);
	private final FloatBuffer textureBuffer = toBuffer(TEXTURE);
	/**
	 * Holds the one texture name that glGenTextures returns; it stays 0 until loadGLTexture runs.
	 */
	private final int[] textures = new int[1];
	/**
	 * Drawable resource id of this quad's bitmap.
	 */
	private final int frame;

	public Square() {
		this(R.drawable.n01);
	}

	Square(int frame) {
		this.frame = frame;
	}

	/**
	 * The GL pointer calls read from direct storage in native byte order. At 4 bytes per float,
	 * VERTICES needs 48 bytes. Rewinding to position 0 after put makes GL read from the first
	 * value.
	 */
	private static FloatBuffer toBuffer(float[] values) {
		FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4)
				.order(ByteOrder.nativeOrder()).asFloatBuffer();
		buffer.put(values).position(0);
		return buffer;
	}

	/**
	 * Needs the GL context current, so it runs on the GL thread.
	 */
	public void loadGLTexture(GL10 gl, Context context) {
		Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), frame);
		gl.glGenTextures(1, textures, 0);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[0]);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
		// The pixels now live in the GL texture, so the bitmap's memory can be freed at once.
		bitmap.recycle();
	}

	public void draw(GL10 gl) {
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[0]);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBuffer);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureBuffer);
		// 12 floats at 3 per vertex gives 4 vertices.
		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, VERTICES.length / 3);
		// Turning the client states back off leaves them as they were before draw.
		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
	}
}

/**
 * Each subclass only fixes the frame: SquareN shows drawable n at N+1, so Square9 shows n10.
 */
class Square1 extends Square { Square1() { super(R.drawable.n02); } }
class Square2 extends Square { Square2() { super(R.drawable.n03); } }
class Square3 extends Square { Square3() { super(R.drawable.n04); } }
class Square4 extends Square { Square4() { super(R.drawable.n05); } }
class Square5 extends Square { Square5() { super(R.drawable.n06); } }
class Square6 extends Square { Square6() { super(R.drawable.n07); } }
class Square7 extends Square { Square7() { super(R.drawable.n08); } }
class Square8 extends Square { Square8() { super(R.drawable.n09); } }
class Square9 extends Square { Square9() { super(R.drawable.n10); } }
class Square10 extends Square { Square10() { super(R.drawable.n11); } }
class Square11 extends Square { Square11() { super(R.drawable.n12); } }
class Square12 extends Square { Square12() { super(R.drawable.n13); } }
class Square13 extends Square { Square13() { super(R.drawable.n14); } }
class Square14 extends Square { Square14() { super(R.drawable.n15); } }
class Square15 extends Square { Square15() { super(R.drawable.n16); } }
class Square16 extends Square { Square16() { super(R.drawable.n17); } }
class Square17 extends Square { Square17() { super(R.drawable.n18); } }
class Square18 extends Square { Square18() { super(R.drawable.n19); } }
class Square19 extends Square { Square19() { super(R.drawable.n20); } }
class Square20 extends Square { Square20() { super(R.drawable.n21); } }
class Square21 extends Square { Square21() { super(R.drawable.n22); } }
class Square22 extends Square { Square22() { super(R.drawable.n23); } }
class Square23 extends Square { Square23() { super(R.drawable.n24); } }
class Square24 extends Square { Square24() { super(R.drawable.n25); } }
class Square25 extends Square { Square25() { super(R.drawable.n26); } }
class Square26 extends Square { Square26() { super(R.drawable.n27); } }
class Square27 extends Square { Square27() { super(R.drawable.n28); } }
class Square28 extends Square { Square28() { super(R.drawable.n29); } }
class Square29 extends Square { Square29() { super(R.drawable.n30); } }
class Square30 extends Square { Square30() { super(R.drawable.n31); } }
class Square31 extends Square { Square31() { super(R.drawable.n32); } }
class Square32 extends Square { Square32() { super(R.drawable.n33); } }
class Square33 extends Square { Square33() { super(R.drawable.n34); } }
class Square34 extends Square { Square34() { super(R.drawable.n35); } }
class Square35 extends Square { Square35() { super(R.drawable.n36); } }
