package com.torrato.biblethinker.utilities

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable

import androidx.recyclerview.widget.RecyclerView

/**
 * Draws the divider drawable, at its intrinsic height, under every row but the last. padding is in
 * dp and is left free on both sides.
 */
class SimpleDividerItemDecoration(context: Context, private val divider: Drawable, padding: Float) :
    RecyclerView.ItemDecoration() {

    private val paddingPx = Helper.convertDpToPixel(padding, context).toInt()

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingLeft + paddingPx
        val right = parent.width - parent.paddingRight - paddingPx
        for (i in 0 until parent.childCount - 1) {
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            val top = child.bottom + params.bottomMargin
            divider.setBounds(left, top, right, top + divider.intrinsicHeight)
            divider.draw(c)
        }
    }
}
