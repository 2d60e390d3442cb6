package ru.torvevan;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

// класс, который управляет функциональностью слайдера на активити настроек
public final class PiPrecisionSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    final SettingsActivity activity;

    PiPrecisionSeekBarListener(SettingsActivity activity) {this.activity = activity;}

    /**
     * Реагируем на изменение значения слайдера
     *
     * @param seekBar  слайдер, который изменился
     * @param progress новое значение слайдера
     * @param fromUser смогли сделать это пальцем пользователя
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(seekBar, "seekBar");
        // The slider position is passed through unchanged as the pi precision, so its range is
        // whatever the SeekBar allows, from 0 up to its max.
        SettingsActivity.setPiPrecision(activity, progress);

    }

    /**
     * Вызывается, когда начинается перетаскивание
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(seekBar, "seekBar");
        TextView v = SettingsActivity.getPiDigitsView(activity);
        if (v != null) {
            v.setVisibility(View.VISIBLE);
        }
        // The view is made visible before the fade-in starts, so the animation runs on a shown
        // view.
        SettingsActivity.animateView(activity, SettingsActivity.getPiDigitsView(activity), android.R.anim.fade_in);
    }

    /**
     * Вызывается, когда заканчивается перетаскивание
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(seekBar, "seekBar");
        TextView v = SettingsActivity.getPiDigitsView(activity);
        if (v != null) {
            v.setVisibility(View.INVISIBLE);
        }
        // INVISIBLE rather than GONE, so the digits view keeps its space in the layout after
        // hiding.
        SettingsActivity.animateView(activity, SettingsActivity.getPiDigitsView(activity), android.R.anim.fade_out);
    }
}
