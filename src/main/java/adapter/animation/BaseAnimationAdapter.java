/*
 * Wraps another RecyclerView adapter and plays entry animations on item views as they are bound.
 * Item count, ids, view types, holder creation, attach/detach/recycle callbacks and observer
 * registration are passed on to the wrapped adapter, so the wrapper shows exactly its items.
 * onBindViewHolder lets the wrapped adapter bind first, then runs the Animator array a subclass
 * returns from getAnimators. duration, interpolator, firstOnly and lastAnimatedPosition are shared
 * state read on every bind, and the setters may change them at any time.
 */
package adapter.animation;

import android.animation.Animator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseAnimationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public RecyclerView.Adapter<RecyclerView.ViewHolder> wrappedAdapter;
    public int duration;
    public Interpolator interpolator;
    /**
     * Highest adapter position animated so far. It starts at -1 so that position 0 counts as new,
     * and it is only consulted while firstOnly is true.
     */
    public int lastAnimatedPosition;
    /**
     * When true, a bind animates only if its position is above lastAnimatedPosition; when false,
     * every bind animates.
     */
    public boolean firstOnly;

    public BaseAnimationAdapter(final RecyclerView.Adapter<RecyclerView.ViewHolder> wrapped) {
        super();
        // Defaults: 250 ms per animator, linear timing, and animation only on first appearance.
        this.duration = 250;
        this.interpolator = new LinearInterpolator();
        this.lastAnimatedPosition = -1;
        this.firstOnly = true;
        this.wrappedAdapter = wrapped;
    }

    public RecyclerView.Adapter<RecyclerView.ViewHolder> getWrappedAdapter() {
        return this.wrappedAdapter;
    }

    public void setDuration(final int duration) {
        this.duration = duration;
    }

    public void setFirstOnly(final boolean firstOnly) {
        this.firstOnly = firstOnly;
    }

    public void setInterpolator(final Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public int getItemCount() {
        return this.wrappedAdapter.getItemCount();
    }

    public long getItemId(final int position) {
        return this.wrappedAdapter.getItemId(position);
    }

    public int getItemViewType(final int position) {
        return this.wrappedAdapter.getItemViewType(position);
    }

    /**
     * Setting -1 lets every position animate again on its next bind. A larger value suppresses
     * animation up to and including that position while firstOnly is true.
     */
    public void setLastAnimatedPosition(final int lastAnimatedPosition) {
        this.lastAnimatedPosition = lastAnimatedPosition;
    }

    public void onAttachedToRecyclerView(final RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.wrappedAdapter.onAttachedToRecyclerView(recyclerView);
    }

    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        this.wrappedAdapter.onBindViewHolder(holder, position);
        final int adapterPosition = holder.getAdapterPosition();
        // Example with firstOnly true and lastAnimatedPosition 7: binding position 8 animates and
        // moves the mark to 8, while scrolling back to position 3 takes the else branch.
        if (!this.firstOnly || adapterPosition > this.lastAnimatedPosition) {
            for (final Animator anim : this.getAnimators(holder.itemView)) {
                anim.setDuration((long) this.duration).start();
                anim.setInterpolator(this.interpolator);
            }
            this.lastAnimatedPosition = adapterPosition;
        } else {
            // Views that are not animated go through ViewHelper.reset, since a recycled holder can
            // carry over property values that an earlier animator set on its view.
            ViewHelper.reset(holder.itemView);
        }
    }

    /**
     * Called on every animated bind, so subclasses build fresh animators for the given item view
     * each time.
     */
    public abstract Animator[] getAnimators(final View view);

    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        return this.wrappedAdapter.onCreateViewHolder(parent, viewType);
    }

    public void onDetachedFromRecyclerView(final RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.wrappedAdapter.onDetachedFromRecyclerView(recyclerView);
    }

    public void onViewAttachedToWindow(final RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        this.wrappedAdapter.onViewAttachedToWindow(holder);
    }

    public void onViewDetachedFromWindow(final RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        this.wrappedAdapter.onViewDetachedFromWindow(holder);
    }

    public void onViewRecycled(final RecyclerView.ViewHolder holder) {
        this.wrappedAdapter.onViewRecycled(holder);
        super.onViewRecycled(holder);
    }

    /**
     * Registering the observer with both adapters lets change notifications raised by the wrapped
     * adapter reach the RecyclerView observing this one.
     */
    public void registerAdapterDataObserver(final RecyclerView.AdapterDataObserver observer) {
        super.registerAdapterDataObserver(observer);
        this.wrappedAdapter.registerAdapterDataObserver(observer);
    }

    public void unregisterAdapterDataObserver(final RecyclerView.AdapterDataObserver observer) {
        super.unregisterAdapterDataObserver(observer);
        this.wrappedAdapter.unregisterAdapterDataObserver(observer);
    }
}
