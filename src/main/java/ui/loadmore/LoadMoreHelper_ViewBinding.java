/*
 * Binds LoadMoreHelper's footer progress wheel and text from a source view and routes taps on the
 * text to onRetryClick. unbind clears both fields and the listener and may be called only once.
 */
package ui.loadmore;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.quanolin.qingqing.R;

/** ButterKnife binding of LoadMoreHelper's footer: its two views and the retry tap on the text. */
public class LoadMoreHelper_ViewBinding implements Unbinder {
  private LoadMoreHelper target;
  private View footerTextView;

  @UiThread
  public LoadMoreHelper_ViewBinding(final LoadMoreHelper target, View source) {
    this.target = target;
    target.progressWheel = Utils.findRequiredViewAsType(source, R.id.footer_refresh, "field 'progressWheel'", ProgressWheel.class);
    // The text view is kept in a field so that unbind can remove its click listener. A required
    // view missing from the layout makes the lookup throw, naming the field and the method.
    footerTextView = Utils.findRequiredView(source, R.id.footer_text, "field 'footerText' and method 'onRetryClick'");
    target.footerText = Utils.castView(footerTextView, R.id.footer_text, "field 'footerText'", TextView.class);
    // The debouncing listener drops a second tap that arrives before the first one's click has
    // been handled.
    footerTextView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRetryClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoadMoreHelper target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.progressWheel = null;
    target.footerText = null;
    footerTextView.setOnClickListener(null);
    footerTextView = null;
  }
}
