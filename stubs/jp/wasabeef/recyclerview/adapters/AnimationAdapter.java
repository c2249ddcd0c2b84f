/* Stand-in for recyclerview-animators (jp.wasabeef.recyclerview.adapters): base of the adapter wrappers. It
   passes everything to the wrapped adapter (observers too, so its notify calls reach the list) and animates
   each item view the first time its position is shown. */
package jp.wasabeef.recyclerview.adapters;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Draws no edge shadow or scrim behind the dragged content, which the library's layout paints
 * while swiping.
 */
public abstract class AnimationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final RecyclerView.Adapter adapter;
    private int lastPosition = -1;

    public AnimationAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
    }

    protected abstract Animator[] getAnimators(View view);

    protected abstract void reset(View view);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return adapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        adapter.onBindViewHolder(holder, position);
        View view = holder.itemView;
        // Only first binds animate in this stub, while the library's setFirstOnly(false) can
        // animate every bind.
        if (position > lastPosition) {
            AnimatorSet set = new AnimatorSet();
            set.playTogether(getAnimators(view));
            // Every animation runs 300 ms in this stub, while the library also defaults to 300 ms
            // but lets setDuration change it.
            set.setDuration(300);
            set.start();
            lastPosition = position;
        } else {
            reset(view);
        }
    }

    @Override
    public int getItemCount() {
        return adapter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return adapter.getItemViewType(position);
    }

    @Override
    public long getItemId(int position) {
        return adapter.getItemId(position);
    }

    @Override
    public void registerAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        super.registerAdapterDataObserver(observer);
        adapter.registerAdapterDataObserver(observer);
    }

    @Override
    public void unregisterAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        super.unregisterAdapterDataObserver(observer);
        adapter.unregisterAdapterDataObserver(observer);
    }
}
