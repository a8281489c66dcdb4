/*
 * Draws a guide overlay. A half-transparent black mask covers everything outside guideRect, and
 * green bars form an L at each of its four corners. When guideType is 1, it also darkens the
 * inside of the guide above highlightRect and stretches a highlight frame bitmap over
 * highlightRect. setGuidesWithType stores the rectangles and type, and onDraw draws nothing until
 * guideRect is set. setGuidesWithType does not call invalidate, so new guides appear on the next
 * draw. buildCornerRect turns each corner arm into a padded rectangle.
 */
package ctrip.android.view.myctrip.views.passenger;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.business.util.DeviceInfoUtil;

/**
 * 四角框叠加layer，带高亮
 */

public class CommonPsgImageOverlayView extends View {
	
	private static final String TAG = CommonPsgImageOverlayView.class.getSimpleName();
	
	/**
	 * Shared by the mask and the corners. onDraw sets it to translucent black for the mask, then
	 * switches it to solid green fill for the corners, so its colour and style must be set again
	 * before each stage.
	 */
	private final Paint outlinePaint;
	private final Paint maskPaint;
	
	private Rect guideRect;
	private Rect highlightRect;
	private int guideType;

	
	private float density = 1.0f;
	
	private int displayMode = 1;

	private int orientation;
	public CommonPsgImageOverlayView(Context context,AttributeSet attrs) {
		super(context,attrs);
		density = getResources().getDisplayMetrics().density / 1.5f;

		outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

		maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		maskPaint.clearShadowLayer();
    	maskPaint.setStyle(Paint.Style.FILL);
    	maskPaint.setColor(0xbb000000);
	}

	public void setGuidesWithType(Rect guide, Rect highlight, int type){
		if (ASMUtils.getInterface("f6ed8394dbf1362d1b76a33f97288e49", 1) != null) {
			ASMUtils.getInterface("f6ed8394dbf1362d1b76a33f97288e49", 1).accessFunc(1, new Object[]{guide,highlight,type}, this);
			return;
		}
		guideRect = guide;
		highlightRect = highlight;
    	guideType = type;

	}
	
	private RectF buildCornerRect(int x1, int y1, int x2, int y2){
		if (ASMUtils.getInterface("f6ed8394dbf1362d1b76a33f97288e49", 2) != null) {
			return (RectF) ASMUtils.getInterface("f6ed8394dbf1362d1b76a33f97288e49", 2).accessFunc(2, new Object[]{x1,y1,x2,y2}, this);
		}
		// Pads the segment by 2dp on every side, so each bar is 4dp thick. Example: if 2dp is 3
		// px, then left 100, top 50 and cornerLength 30 give RectF(97, 47, 133, 53). min and max
		// let callers pass the endpoints in either order, as the right and bottom arms do.
		int w = 2;
		w = DeviceInfoUtil.getPixelFromDip(getResources().getDisplayMetrics(), w);
        RectF r = new RectF();

        r.left = Math.min(x1,x2) - w;
        r.right = Math.max(x1,x2) + w;
        r.top = Math.min(y1,y2) - w;
        r.bottom = Math.max(y1,y2) + w;
        
        return r;
	}
	
	@Override
    public void onDraw(Canvas canvas) {
		if (ASMUtils.getInterface("f6ed8394dbf1362d1b76a33f97288e49", 3) != null) {
			ASMUtils.getInterface("f6ed8394dbf1362d1b76a33f97288e49", 3).accessFunc(3, new Object[]{canvas}, this);
			return;
		}
    	if (guideRect != null) {
    		canvas.save();
            int cornerLength;
	        // The arm length is a tenth of the guide's height when orientation is 0 or 180, and
	        // otherwise a tenth of its width; a 300 px tall guide gives 30 px arms.
	        if (orientation == 0 || orientation == 180){
	        	cornerLength = (guideRect.bottom - guideRect.top) / 10;
	        }else{
	        	cornerLength = (guideRect.right - guideRect.left) / 10;
	        }
        
        
    		int left = guideRect.left;
    		int right = guideRect.right;
    		int top = guideRect.top;
    		int bottom = guideRect.bottom;
    		
    		int width = canvas.getWidth();
	        int height = canvas.getHeight();
        
	        outlinePaint.setColor(Color.parseColor("#80000000"));
        
	        // Four bands cover the area outside the guide. The right and bottom bands start one
	        // pixel past right and bottom, so the guide's own edge pixels stay unmasked.
	        canvas.drawRect(0, 0, width, top, outlinePaint);
	        canvas.drawRect(0,top, left,bottom + 1 , outlinePaint);
	        canvas.drawRect(right + 1, top, width, bottom + 1,
	      			outlinePaint);
	  	    canvas.drawRect(0, bottom + 1, width, height, outlinePaint);
	  	    // Type 1 needs a non-null highlightRect. It darkens the inside of the guide from just
	  	    // below its top edge down to the highlight's top, then draws the frame bitmap scaled
	  	    // into highlightRect.
	  	    if(guideType == 1){
	  	    	canvas.drawRect(left + 1, top + 1, right - 1, highlightRect.top, outlinePaint);
	  	    	Rect overRect = new Rect(highlightRect.left,highlightRect.top - 10,highlightRect.right,highlightRect.bottom + 10);
	  	    	Bitmap icon = ((BitmapDrawable) getResources().getDrawable(ctrip.android.view.R.drawable.common_passenger_advice_highlightframe)).getBitmap();
	  	    	canvas.drawBitmap(icon, null, highlightRect, outlinePaint);
	       
	  	    }
  	    	outlinePaint.clearShadowLayer();
            outlinePaint.setStyle(Paint.Style.FILL);
            outlinePaint.setColor(Color.parseColor("#6aee00"));
            
            // Corner radius, in pixels, used for both axes of every bar.
            final float radio = 5;
        
    	       //左上
            canvas.drawRoundRect(buildCornerRect(left, top, left + cornerLength, top), radio, radio, outlinePaint);
            canvas.drawRoundRect(buildCornerRect(left, top, left, top + cornerLength), radio, radio, outlinePaint);

            // 右上
            canvas.drawRoundRect(buildCornerRect(right, top, right - cornerLength, top), radio, radio, outlinePaint);
            canvas.drawRoundRect(buildCornerRect(right, top, right, top + cornerLength), radio, radio, outlinePaint);

            // 左下
            canvas.drawRoundRect(buildCornerRect(left, bottom, left + cornerLength, bottom), radio, radio, outlinePaint);
            canvas.drawRoundRect(buildCornerRect(left, bottom, left, bottom - cornerLength), radio, radio, outlinePaint);

           //右下
            canvas.drawRoundRect(buildCornerRect(right, bottom, right - cornerLength, bottom), radio, radio, outlinePaint);
            canvas.drawRoundRect(buildCornerRect(right, bottom, right, bottom - cornerLength), radio, radio, outlinePaint);
            
            canvas.restore();
        }
    }
	
 
}
