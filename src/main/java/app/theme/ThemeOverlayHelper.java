/*
 * Builds a context that applies a theme overlay read from a view's attributes. It reads one
 * overlay resource id and returns the context unchanged when there is none or when the context
 * already wraps that overlay. Otherwise it wraps the context in the overlay and layers a further
 * theme style from the attributes on top.
 */
package app.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

public abstract class ThemeOverlayHelper {
   /**
    * Read by index: the first entry's theme id wins, and the second is used only when the first
    * resolves to 0.
    */
   public static final int[] themeAttrs = new int[]{16842752, 2130904277};
   public static final int[] overlayAttrs = new int[]{2130903852};

   // Wraps the context in the theme overlay named by the attributes, unless that overlay is already applied.
   public static Context createThemedContext(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
      TypedArray overlayArray = context.obtainStyledAttributes(attrs, overlayAttrs, defStyleAttr, defStyleRes);
      int overlayId = overlayArray.getResourceId(0, 0);
      overlayArray.recycle();
      boolean alreadyApplied;
      // Only the outermost wrapper's own theme id is compared, so an overlay applied deeper in a
      // chain of wrappers is not detected.
      if (context instanceof ContextThemeWrapper && ((ContextThemeWrapper)context).getThemeResId() == overlayId) {
         alreadyApplied = true;
      } else {
         alreadyApplied = false;
      }

      if (overlayId != 0 && !alreadyApplied) {
         ContextThemeWrapper wrapper = new ContextThemeWrapper(context, overlayId);
         // Read through the original context rather than the wrapper, so the overlay does not
         // affect which theme id is found.
         TypedArray themeArray = context.obtainStyledAttributes(attrs, themeAttrs);
         int themeId = themeArray.getResourceId(0, 0);
         int fallbackThemeId = themeArray.getResourceId(1, 0);
         themeArray.recycle();
         if (themeId == 0) {
            themeId = fallbackThemeId;
         }

         if (themeId != 0) {
            // Passing force as true lets this style's values replace values the overlay already
            // set.
            wrapper.getTheme().applyStyle(themeId, true);
         }

         return wrapper;
      } else {
         return context;
      }
   }
}
