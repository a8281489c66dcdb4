/*
 * Static helpers for ID-card scanning. Loading the class pulls in the native cardscan library, and
 * scanByteIDCard passes the image bytes and crop rectangle on to CardScanLibrary. Character
 * positions are kept as one flat int array: setPostion stores it, and getCharPosition reads one
 * box back at a time. getAppContext returns the application context, and isTestB returns true.
 * Each method first checks ASMUtils for a handler under its key, passing null as the target
 * because the methods are static.
 */
package ctrip.android.view.myctrip.views.passenger;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.base.component.CtripBaseApplication;

public class LibScanIDCard {
	static {
		// The UnsatisfiedLinkError is caught so the class still loads; reading then goes to the
		// recogniser stand-in.
		try {
			System.loadLibrary("cardscan");
		} catch (UnsatisfiedLinkError e) {
			e.printStackTrace();
		}
	}

	/**
	 * Holds four ints per character, in left, top, right, bottom order, so the initial 176 ints
	 * cover indexes 0 to 43. setPostion swaps in the caller's array reference. After that, the
	 * valid indexes depend on that array's length, and a larger pos throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private static int[] charPositions = new int[176];
	
	public static class CharPosition {
		public int left;
		public int top;
		public int right;
		public int bottom;
	}
	
	/**
	 *  记录字符的位置
	 * @param tmpPositions
	 */
	public static void setPostion(int[] tmpPositions) {
		if (ASMUtils.getInterface("4b725d2bcf03d07b5a28dc5e8b1c66bd", 1) != null) {
			ASMUtils.getInterface("4b725d2bcf03d07b5a28dc5e8b1c66bd", 1).accessFunc(1, new Object[]{tmpPositions}, null);
			return;
		}
		charPositions = tmpPositions;
	}

	/**
	 * 获取Application的context
	 * @return
	 */
	public static Object getAppContext(){
		if (ASMUtils.getInterface("4b725d2bcf03d07b5a28dc5e8b1c66bd", 2) != null) {
			return ASMUtils.getInterface("4b725d2bcf03d07b5a28dc5e8b1c66bd", 2).accessFunc(2, new Object[]{}, null);
		}
		return CtripBaseApplication.getInstance().getApplicationContext();
	}
	
	public static boolean isTestB(){
		if (ASMUtils.getInterface("4b725d2bcf03d07b5a28dc5e8b1c66bd", 3) != null) {
			return (Boolean) ASMUtils.getInterface("4b725d2bcf03d07b5a28dc5e8b1c66bd", 3).accessFunc(3, new Object[]{}, null);
		}
		return true;
	}
	
	/**
	 * Builds a fresh CharPosition from the four ints for pos; for example, pos 2 reads elements 8
	 * to 11.
	 */
	public static CharPosition getCharPosition(int pos){
		if (ASMUtils.getInterface("4b725d2bcf03d07b5a28dc5e8b1c66bd", 4) != null) {
			return (CharPosition) ASMUtils.getInterface("4b725d2bcf03d07b5a28dc5e8b1c66bd", 4).accessFunc(4, new Object[]{pos}, null);
		}
		CharPosition charPos = new CharPosition();
		charPos.left = charPositions[4*pos];
		charPos.top = charPositions[4*pos+1];
		charPos.right = charPositions[4*pos+2];
		charPos.bottom = charPositions[4*pos+3];
		return charPos;
	}
	
	/**
	 * 调用jni实现的扫描图像的方法
	 * @param data
	 * @param width
	 * @param height
	 * @param left
	 * @param top
	 * @param cropWidth
	 * @param cropHeight
	 * @param attempt
	 * @return
	 */
	public static String scanByteIDCard(byte[] data, int width, int height, int left, int top, int cropWidth, int cropHeight, int attempt) {
		return ctrip.android.view.scan.CardScanLibrary.scanByteIDCard(data, width, height, left, top, cropWidth, cropHeight, attempt);
	}
	
}
