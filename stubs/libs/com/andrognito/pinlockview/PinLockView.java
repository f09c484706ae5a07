package com.andrognito.pinlockview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Replacement for pinlockview's PinLockView: a 3 x 4 keypad (1-9, an empty key, 0 and a delete
 * key "⌫") that builds the PIN, reports each change to its listener and to the attached dots, and
 * reports the PIN once it reaches the set length.
 */
public class PinLockView extends RecyclerView {
    private static final String[] KEYS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "⌫"};

    private String pin = "";
    private int pinLength = 4;
    private int textColor;
    private PinLockListener listener;
    private IndicatorDots indicatorDots;

    /**
     * The XML attributes go only to the parent here, while the library also reads its own keypad
     * and PIN settings, such as the PIN length and text colour, from them.
     */
    public PinLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new GridLayoutManager(context, 3));
        setAdapter(new KeyAdapter());
    }

    public void setPinLockListener(PinLockListener listener) {
        this.listener = listener;
    }

    public void setTextColor(int color) {
        textColor = color;
        getAdapter().notifyDataSetChanged();
    }

    public void setPinLength(int pinLength) {
        this.pinLength = pinLength;
        if (indicatorDots != null) {
            indicatorDots.initDots(pinLength);
        }
    }

    public void attachIndicatorDots(IndicatorDots dots) {
        indicatorDots = dots;
        dots.initDots(pinLength);
    }

    public void resetPinLockView() {
        pin = "";
        if (indicatorDots != null) {
            indicatorDots.updateDot(0);
        }
    }

    private void onKey(String key) {
        if (key.equals("⌫")) {
            if (pin.isEmpty()) {
                return;
            }
            pin = pin.substring(0, pin.length() - 1);
        } else if (!key.isEmpty() && pin.length() < pinLength) {
            pin = pin + key;
        } else {
            return;
        }
        if (indicatorDots != null) {
            indicatorDots.updateDot(pin.length());
        }
        if (listener == null) {
            return;
        }
        if (pin.isEmpty()) {
            listener.onEmpty();
        } else if (pin.length() == pinLength) {
            listener.onComplete(pin);
        } else {
            listener.onPinChange(pin.length(), pin);
        }
    }

    private class KeyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            Button key = new Button(parent.getContext());
            return new RecyclerView.ViewHolder(key) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Button key = (Button) holder.itemView;
            String label = KEYS[position];
            key.setText(label);
            key.setTextColor(textColor);
            key.setEnabled(!label.isEmpty());
            key.setOnClickListener(v -> onKey(label));
        }

        @Override
        public int getItemCount() {
            return KEYS.length;
        }
    }
}
