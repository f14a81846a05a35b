/*
 * Draws a vertical bar chart on a Canvas. onDraw picks the data: placeholder bars when no list is
 * set, a centred message for an empty list, otherwise the set items, which it hands to drawBars.
 * drawBars scales each bar against the largest value and centres it in an equal-width slot. It
 * also draws thinned-out axis labels below the bars and records each slot and bar rectangle in
 * itemBounds by index. A second pass draws a value box above the bar whose index equals
 * selectedIndex, touches go to a GestureDetector built around this view, and setChartItems resets
 * the selection and recorded bounds before a redraw.
 */
package com.zenretia.ismyserveronline.ui.view;

import gesture.GestureListener;

import androidx.core.content.ContextCompat;

import kotlin.collections.CollectionsKt;

import functions.ClickCallback;

import com.zenretia.ismyserveronline.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import chart.BarBounds;
import chart.ChartEntry;
import chart.ChartItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

public final class BarChart extends View {
   public ClickCallback itemClickListener;
   /**
    * Index of the bar whose value label is drawn; null draws none, and setChartItems resets it to
    * null.
    */
   public Integer selectedIndex;
   /**
    * A null list makes onDraw draw placeholderItems, while an empty list draws emptyMessage
    * instead of bars.
    */
   public List chartItems;
   public final float labelPadding;
   /**
    * Margin taken off both sides of a slot when working out how much room an axis label has, which
    * decides how many labels are skipped in drawBars.
    */
   public final float tickSpacing;
   public final float barMaxWidth;
   /**
    * Space kept on each side of a bar inside its slot, so a bar is at most slotWidth minus twice
    * this value before the maxBarWidth cap.
    */
   public final float barGap;
   public final String emptyMessage;
   public final float placeholderBarWidth;
   public final float placeholderBarGap;
   public final float labelOffsetY;
   // When set, the selection label may be pushed into the top padding area
   public final boolean labelAboveBar;
   public final float labelVerticalPadding;
   public final float labelHorizontalPadding;
   public final int labelBackgroundColor;
   public final boolean useItemColorForLabel;
   public final GestureDetector gestureDetector;
   // Slot and bar rectangles of the last drawn items, keyed by index
   public final HashMap itemBounds;
   // Shown while no chart items have been set
   public final ArrayList placeholderItems;
   public final TextPaint emptyMessagePaint;
   public final TextPaint axisLabelPaint;
   public final Paint graphPaint;
   public final TextPaint labelPaint;
   public final Paint labelBackgroundPaint;

   public BarChart(Context context, AttributeSet attrs) {
      super(context, attrs);
      int mutedTextColor = ContextCompat.getColor(this.getContext(), R.color.text_muted);
      float axisLabelTextSize = this.getResources().getDimension(R.dimen.bar_chart_axis_label_text_size);
      this.labelPadding = this.getResources().getDimension(R.dimen.bar_chart_label_padding);
      this.tickSpacing = this.getResources().getDimension(R.dimen.bar_chart_tick_spacing);
      this.barMaxWidth = this.getResources().getDimension(R.dimen.bar_chart_bar_max_width);
      this.barGap = this.getResources().getDimension(R.dimen.bar_chart_bar_gap);
      float emptyMessageTextSize = this.getResources().getDimension(R.dimen.bar_chart_empty_text_size);
      String emptyMessage = this.getContext().getString(R.string.chart_no_data);
      this.emptyMessage = emptyMessage;
      this.placeholderBarWidth = this.getResources().getDimension(R.dimen.bar_chart_placeholder_bar_width);
      this.placeholderBarGap = this.getResources().getDimension(R.dimen.bar_chart_placeholder_bar_gap);
      this.labelOffsetY = this.getResources().getDimension(R.dimen.bar_chart_label_offset_y);
      float labelTextSize = this.getResources().getDimension(R.dimen.bar_chart_label_text_size);
      this.labelAboveBar = true;
      this.labelVerticalPadding = this.getResources().getDimension(R.dimen.bar_chart_label_vertical_padding);
      this.labelHorizontalPadding = this.getResources().getDimension(R.dimen.bar_chart_label_horizontal_padding);
      this.labelBackgroundColor = Color.GRAY;
      this.useItemColorForLabel = true;
      int labelShadowColor = ContextCompat.getColor(this.getContext(), R.color.chart_label_shadow);
      float labelShadowDx = this.getResources().getDimension(R.dimen.bar_chart_label_shadow_dx);
      float labelShadowDy = this.getResources().getDimension(R.dimen.bar_chart_label_shadow_dy);
      float labelShadowRadius = this.getResources().getDimension(R.dimen.bar_chart_label_shadow_radius);
      this.gestureDetector = new GestureDetector(this.getContext(), new GestureListener(this));
      this.itemBounds = new HashMap();
      // Placeholder values peak at 50, so the tallest placeholder bar fills the graph height and
      // the others scale from it.
      this.placeholderItems = CollectionsKt.arrayListOf(new ChartEntry[]{
         new ChartEntry(mutedTextColor, 10.0F),
         new ChartEntry(mutedTextColor, 20.0F),
         new ChartEntry(mutedTextColor, 30.0F),
         new ChartEntry(mutedTextColor, 40.0F),
         new ChartEntry(mutedTextColor, 50.0F),
         new ChartEntry(mutedTextColor, 40.0F),
         new ChartEntry(mutedTextColor, 20.0F)});
      TypedArray typedArray = this.getContext().obtainStyledAttributes(attrs, R.styleable.BarChart, 0, 0);
      typedArray.recycle();
      TextPaint emptyPaint = new TextPaint();
      // Every paint is drawn with Paint.ANTI_ALIAS_FLAG.
      emptyPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
      Paint.Align align = Paint.Align.LEFT;
      emptyPaint.setTextAlign(align);
      emptyPaint.setTextSize(emptyMessageTextSize);
      emptyPaint.setColor(mutedTextColor);
      this.emptyMessagePaint = emptyPaint;
      TextPaint axisPaint = new TextPaint();
      axisPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
      axisPaint.setTextAlign(align);
      axisPaint.setTextSize(axisLabelTextSize);
      axisPaint.setColor(mutedTextColor);
      this.axisLabelPaint = axisPaint;
      Paint barPaint = new Paint();
      barPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
      barPaint.setStrokeWidth(0.0F);
      this.graphPaint = barPaint;
      TextPaint selectionPaint = new TextPaint();
      selectionPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
      selectionPaint.setTextAlign(Paint.Align.CENTER);
      selectionPaint.setTextSize(labelTextSize);
      selectionPaint.setColor(Color.WHITE);
      this.labelPaint = selectionPaint;
      Paint backgroundPaint = new Paint();
      backgroundPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
      backgroundPaint.setStrokeWidth(0.0F);
      backgroundPaint.setColor(this.labelBackgroundColor);
      backgroundPaint.setShadowLayer(labelShadowRadius, labelShadowDx, labelShadowDy, labelShadowColor);
      this.labelBackgroundPaint = backgroundPaint;
      // Starts with no recorded bounds and queues a redraw; postInvalidate may be called from a
      // non-UI thread.
      this.itemBounds.clear();
      this.postInvalidate();
   }

   /**
    * Draws items into a width by height area inside the padding and returns at once for an empty
    * list. Callers pass the padded size, as onDraw does, because the bar bottom is computed from
    * getHeight() and getPaddingBottom() and only then matches paddingTop plus graphHeight.
    */
   public final void drawBars(int width, int height, Canvas canvas, List items, float maxBarWidth, float barGap) {
      if (items.isEmpty()) {
         return;
      }
      float chartWidth = (float)width;
      float slotWidth = chartWidth / (float)items.size();
      Iterator valueIterator = items.iterator();
      if (!valueIterator.hasNext()) {
         throw new NoSuchElementException();
      }
      // Starts the maximum from the first item; the early return above keeps the list non-empty,
      // so the throw is not reached.
      float maxValue = ((ChartItem)valueIterator.next()).getValue();
      while(valueIterator.hasNext()) {
         maxValue = Math.max(maxValue, ((ChartItem)valueIterator.next()).getValue());
      }

      Iterator labelIterator = items.iterator();
      if (!labelIterator.hasNext()) {
         throw new NoSuchElementException();
      }
      // The widest axis label decides both whether an axis strip is reserved and how many labels
      // are skipped.
      float maxLabelWidth = this.axisLabelPaint.measureText(((ChartItem)labelIterator.next()).getAxisLabel(this.getContext()));
      while(labelIterator.hasNext()) {
         maxLabelWidth = Math.max(maxLabelWidth, this.axisLabelPaint.measureText(((ChartItem)labelIterator.next()).getAxisLabel(this.getContext())));
      }

      float axisLabelHeight = this.axisLabelPaint.getFontMetrics().bottom - this.axisLabelPaint.getFontMetrics().top;
      // If every label measures zero width, no axis strip is reserved and the bars use the full
      // height; otherwise the strip is one text line plus labelPadding above and below.
      float axisAreaHeight = maxLabelWidth > 0.0F ? this.labelPadding * 2.0F + axisLabelHeight : 0.0F;
      float graphHeight = (float)height - axisAreaHeight;
      // Example: width 300 with 5 items gives slotWidth 60. A barGap of 10 leaves 40, which a
      // maxBarWidth of 24 caps to 24, and centring then starts the bar 18 past the slot's left
      // edge.
      float barWidth = slotWidth - barGap * 2.0F;
      if (barWidth > maxBarWidth) {
         barWidth = maxBarWidth;
      }

      float barBottom = (float)this.getHeight() - ((float)this.getPaddingBottom() + axisAreaHeight);
      Iterator barIterator = items.iterator();
      int index = 0;
      while(barIterator.hasNext()) {
         ChartItem item = (ChartItem)barIterator.next();
         float slotLeft = (float)index * slotWidth + (float)this.getPaddingLeft();
         // With every value zero, the divisor becomes 1 instead of 0, so each bar's top equals the
         // graph bottom and the bar has no height.
         float divisor = maxValue == 0.0F ? 1.0F : maxValue;
         // Bar height is value/maxValue of graphHeight, measured up from the graph bottom. For
         // example, graphHeight 200, maxValue 50 and value 20 give a top of 200 - 80 = 120, plus
         // paddingTop.
         float barTop = graphHeight - item.getValue() * graphHeight / divisor + (float)this.getPaddingTop();
         float barLeft = (slotWidth - barWidth) / 2.0F + slotLeft;
         RectF slotRect = new RectF(slotLeft, (float)this.getPaddingTop(), slotLeft + slotWidth, (float)this.getPaddingTop() + graphHeight);
         RectF barRect = new RectF(barLeft, barTop, barLeft + barWidth, barBottom);
         // Entries overwrite earlier ones with the same index; entries for indexes beyond the
         // current list stay until setChartItems clears the map.
         this.itemBounds.put(index, new BarBounds(slotRect, barRect));
         this.graphPaint.setColor(item.getColor(this.getContext()));
         canvas.drawRect(barRect, this.graphPaint);
         // Only every n-th axis label is drawn so that labels don't overlap
         float tickWidth = slotWidth - this.tickSpacing * 2.0F;
         int labelStep = 0;
         if (tickWidth > 0.0F) {
            // Example: slotWidth 40 and tickSpacing 5 give tickWidth 30, and a widest label of 50
            // gives 50/30 + 1 = 2.67, truncated to 2, so labels at indexes 0, 2, 4 and so on are
            // drawn. A non-positive tickWidth leaves the step at 0 and no labels are drawn.
            labelStep = (int)(maxLabelWidth / tickWidth + 1);
         }

         String axisLabel = item.getAxisLabel(this.getContext());
         if (axisLabel.length() > 0 && labelStep > 0 && index % labelStep == 0) {
            float labelX = (slotWidth - this.axisLabelPaint.measureText(axisLabel)) / 2.0F + slotLeft;
            // The baseline sits labelPadding plus the font's bottom metric above the bottom
            // padding, so descenders stay inside the axis strip.
            float labelY = (float)this.getHeight() - ((float)this.getPaddingBottom() + this.labelPadding + this.axisLabelPaint.getFontMetrics().bottom);
            canvas.drawText(axisLabel, labelX, labelY, this.axisLabelPaint);
         }

         index++;
      }

      // Draw the value label above the selected bar
      Iterator selectionIterator = items.iterator();
      // This runs as a separate pass after all bars are drawn, so the box is painted over
      // neighbouring bars rather than under them.
      int position = 0;
      while(selectionIterator.hasNext()) {
         ChartItem item = (ChartItem)selectionIterator.next();
         float slotLeft = (float)position * slotWidth + (float)this.getPaddingLeft();
         String label = item.getLabel(this.getContext());
         BarBounds bounds;
         RectF bar;
         Float barTop;
         // The bar top comes from the bounds recorded in the first pass; without an entry, no
         // label is drawn for this position.
         if (this.itemBounds.containsKey(position) && (bounds = (BarBounds)this.itemBounds.get(position)) != null && (bar = bounds.barRect) != null) {
            barTop = bar.top;
         } else {
            barTop = null;
         }

         Integer selected = this.selectedIndex;
         if (selected != null && position == selected.intValue() && label != null && label.length() != 0 && barTop != null) {
            float centerX = slotWidth / 2.0F + slotLeft;
            float textWidth = this.labelPaint.measureText(label);
            float textHeight = this.labelPaint.getFontMetrics().bottom - this.labelPaint.getFontMetrics().top;
            float boxWidth = this.labelHorizontalPadding * 2.0F + textWidth;
            float boxHeight = 2 * this.labelVerticalPadding + textHeight;
            // The box is centred on the slot, then clamped to the chart's horizontal range. For
            // example, centerX 30, text width 40 and horizontal padding 6 give boxWidth 52 and
            // boxLeft 4, raised to 8 when paddingLeft is 8.
            float boxLeft = centerX - (textWidth / 2.0F + this.labelHorizontalPadding);
            float minLeft = (float)this.getPaddingLeft();
            if (boxLeft < minLeft) {
               boxLeft = minLeft;
            }

            // This bound is applied last, so when the box is wider than the chart it falls below
            // paddingLeft and wins.
            float maxLeft = (float)this.getPaddingLeft() + chartWidth - boxWidth;
            if (boxLeft > maxLeft) {
               boxLeft = maxLeft;
            }

            // The box bottom sits labelOffsetY above the bar top; if that would put the box above
            // minTop, it is pushed down and can overlap the bar.
            float boxTop = barTop - (this.labelOffsetY + boxHeight);
            float minTop = this.labelAboveBar ? 0.0F : (float)this.getPaddingTop();
            if (boxTop < minTop) {
               boxTop = minTop;
            }

            float textX = boxWidth / 2.0F + boxLeft;
            // The baseline is placed so the text's bottom metric ends labelVerticalPadding above
            // the box bottom.
            float textY = textHeight + boxTop + this.labelVerticalPadding - this.labelPaint.getFontMetrics().bottom;
            int backgroundColor;
            // The constructor fixes useItemColorForLabel to true, so the box takes the bar's
            // colour.
            if (this.useItemColorForLabel) {
               backgroundColor = item.getColor(this.getContext());
            } else {
               backgroundColor = this.labelBackgroundColor;
            }

            this.labelBackgroundPaint.setColor(backgroundColor);
            RectF box = new RectF(boxLeft, boxTop, boxLeft + boxWidth, boxHeight + boxTop);
            canvas.drawRect(box, this.labelBackgroundPaint);
            canvas.drawText(label, textX, textY, this.labelPaint);
         }

         position++;
      }
   }

   /**
    * Replaces the data, drops the selection and the recorded bounds of the old items, and queues a
    * redraw; null brings back the placeholder.
    */
   public final void setChartItems(List<? extends ChartItem> value) {
      this.chartItems = value;
      this.selectedIndex = null;
      this.itemBounds.clear();
      this.postInvalidate();
   }

   public final void setOnBarCharItemClickListener(ClickCallback listener) {
      this.itemClickListener = listener;
   }

   public final List<ChartItem> getChartItems() {
      return this.chartItems;
   }

   @Override
   public final void onDraw(Canvas canvas) {
      super.onDraw(canvas);
      // This is the drawing area inside the padding; drawBars adds the left and top padding back
      // when placing shapes.
      int width = this.getWidth() - this.getPaddingLeft() - this.getPaddingRight();
      int height = this.getHeight() - this.getPaddingTop() - this.getPaddingBottom();
      List items = this.getChartItems();
      float barMaxWidth;
      float barGap;
      if (items == null) {
         // No data has been set yet, so the muted placeholder bars are drawn with their own width
         // and gap.
         barMaxWidth = this.placeholderBarWidth;
         barGap = this.placeholderBarGap;
         items = this.placeholderItems;
      } else {
         if (items.isEmpty()) {
            String message = this.emptyMessage;
            float messageX = ((float)width - this.emptyMessagePaint.measureText(message)) / 2.0F + (float)this.getPaddingLeft();
            // The baseline is halfway down plus half the font's bottom metric, which lowers the
            // text slightly below the centre.
            float messageY = ((float)height + this.emptyMessagePaint.getFontMetrics().bottom) / 2.0F + (float)this.getPaddingTop();
            canvas.drawText(message, messageX, messageY, this.emptyMessagePaint);
            return;
         }

         barMaxWidth = this.barMaxWidth;
         barGap = this.barGap;
      }

      this.drawBars(width, height, canvas, items, barMaxWidth, barGap);
   }

   @Override
   public final boolean onTouchEvent(MotionEvent event) {
      // Every touch goes to the gesture detector, and its result decides whether the event is
      // consumed.
      return this.gestureDetector.onTouchEvent(event);
   }
}
