/*
 * Image view that draws its content clipped to a circle. onSizeChanged rebuilds the clip path on
 * every size change, and onDraw clips the canvas before the parent draws, so drawing relies on a
 * size having been set first.
 */
package co.selrania.kpnvvm.core.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import co.selrania.android.ui.widget.NoveImageView;

public class RoundedImageView extends NoveImageView {

   Path clipPath;

   public RoundedImageView(Context context) {
      super(context);
      init();
   }

   public RoundedImageView(final Context context, final AttributeSet attrs) {
      super(context, attrs);
      init();
   }

   public RoundedImageView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      init();
   }

   private void init() {

   }

   @Override
   protected void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
      super.onSizeChanged(w, h, oldw, oldh);
      clipPath = new Path();
      float xm = w / 2;
      float ym = h / 2;
      // The radius is half the shorter side: 200×100 gives centre (100,50) and radius 50. w/2 is
      // integer division, so w=101 gives 50.
      float r = (w < h) ? xm : ym;
      clipPath.addCircle(xm, ym, r, Path.Direction.CW);
   }

   @Override
   protected void onDraw(final Canvas canvas) {
      canvas.clipPath(clipPath);
      super.onDraw(canvas);
   }

}
