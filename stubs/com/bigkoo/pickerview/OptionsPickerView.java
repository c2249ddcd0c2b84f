/* Stand-in for Android-PickerView (com.bigkoo.pickerview): a linked-options picker dialog (items shown by their
   toString; the second column lists the items for the first column's choice); OK reports the chosen indices. */
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import java.util.List;

public class OptionsPickerView extends BasePickerView {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    private final OnOptionsSelectListener listener;
    private final int[] selected;
    private NumberPicker column1;
    private NumberPicker column2;

    private OptionsPickerView(Builder b) {
        super(b.context);
        applyStyle(b.title, b.cancelColor, b.submitColor, b.dividerColor, b.textColorCenter, b.contentSize,
                b.outSideCancelable);
        listener = b.listener;
        selected = b.selectOptions;
    }

    public void setPicker(List<?> options1Items, final List<? extends List<?>> options2Items) {
        columns.removeAllViews();
        column1 = addColumn(null);
        column2 = addColumn(null);
        setItems(column1, options1Items, selected[0]);
        setItems(column2, second(options2Items, column1.getValue()), selected[1]);
        column1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                setItems(column2, second(options2Items, newVal), 0);
            }
        });
    }

    private static List<?> second(List<? extends List<?>> options2Items, int index) {
        return index < options2Items.size() ? options2Items.get(index) : null;
    }

    @Override
    protected void onSubmit(View v) {
        listener.onOptionsSelect(column1.getValue(), column2.getValue(), 0, v);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private String title = "";
        private Integer cancelColor;
        private Integer submitColor;
        private Integer dividerColor;
        private Integer textColorCenter;
        private int contentSize;
        private int[] selectOptions = {0, 0, 0};
        private boolean outSideCancelable = true;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setTitleText(String title) {
            this.title = title;
            return this;
        }

        public Builder setCancelColor(int color) {
            cancelColor = color;
            return this;
        }

        public Builder setSubmitColor(int color) {
            submitColor = color;
            return this;
        }

        public Builder setDividerColor(int color) {
            dividerColor = color;
            return this;
        }

        public Builder setTextColorCenter(int color) {
            textColorCenter = color;
            return this;
        }

        public Builder setContentTextSize(int size) {
            contentSize = size;
            return this;
        }

        public Builder setSelectOptions(int option1, int option2, int option3) {
            selectOptions = new int[]{option1, option2, option3};
            return this;
        }

        public Builder setOutSideCancelable(boolean cancelable) {
            outSideCancelable = cancelable;
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }
}
