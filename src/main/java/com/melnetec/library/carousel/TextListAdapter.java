/*
 * Shows a list of strings as full-page TextViews. onCreateViewHolder builds each TextView, hands
 * it to the caller's function for styling, and routes its clicks to an ancestor view. bindText
 * then casts the item at the position to CharSequence and sets it as the text.
 */
package com.melnetec.library.carousel;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Adapter for lists containing only text.
 */
public final class TextListAdapter extends RecyclerView.Adapter {
    /**
     * Every element must be a CharSequence, since bindText casts each one.
     */
    private final List items;
    /**
     * Invoked once per created TextView, not per bind, so styling that depends on an item's text
     * cannot be done here.
     */
    private final Function1 textCustomizer;

    public TextListAdapter(List items, Function1 customizeTextView) {
        super();
        Intrinsics.checkNotNullParameter(items, "items");
        Intrinsics.checkNotNullParameter(customizeTextView, "customizeTextView");
        this.items = items;
        this.textCustomizer = customizeTextView;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void bindText(final TextViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        holder.getTextView().setText((CharSequence) items.get(position));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns TextViewHolder instances.
        bindText((TextViewHolder) holder, position);
    }

    /** Forwards item clicks to the view that hosts the list. */
    private static void onItemClick(final TextViewHolder holder, View v) {
        Intrinsics.checkNotNullParameter(holder, "$holder");
        // The click is passed two levels up from the item view so a tap on the text triggers that
        // ancestor's own click handling. A detached view has no parent, and then nothing happens.
        ViewParent parent = holder.itemView.getParent();
        ViewParent grandParent = parent != null ? parent.getParent() : null;
        if (grandParent instanceof View)
             ((View) grandParent).performClick();
    }

    @Override
    public TextViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        TextView textView = new TextView(parent.getContext());
        // Each text item fills a page.
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Runs after the layout params are set, so the customizer can still replace them.
        textCustomizer.invoke(textView);
        TextViewHolder holder = new TextViewHolder(textView);
        holder.getTextView().setOnClickListener(v -> onItemClick(holder, v));
        return holder;
    }

     public final class TextViewHolder extends RecyclerView.ViewHolder {
        private final TextView textView;

        public TextViewHolder(TextView textView) {
            super(textView);
            Intrinsics.checkNotNullParameter(textView, "textView");
            this.textView = textView;
        }

        public final TextView getTextView() {
            return textView;
        }
    }
}
