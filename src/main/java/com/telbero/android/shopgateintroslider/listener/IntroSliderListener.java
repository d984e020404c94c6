package com.telbero.android.shopgateintroslider.listener;

/**
 * Told by the {@link com.telbero.android.shopgateintroslider.IntroSlider} when it was shown and when
 * the user left it.
 */
public interface IntroSliderListener {

    /**
     * The slider appeared.
     *
     * @param sliderId position of the slide shown first
     */
    void onIntroShown(int sliderId);

    /**
     * The user skipped the slider or paged past its last slide; it is hidden.
     *
     * @param finisherId position of the slide it was left on
     * @param nextId     how many times the user paged forward
     * @param previousId how many times the user paged back
     */
    void onIntroSkipped(int finisherId, int nextId, int previousId);
}
