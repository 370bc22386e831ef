/*
 * Animates a promotional image with three endless, self-restarting loops, and makes a tap on it
 * open a store search, first through the market scheme and then through the web store. Each
 * private builder returns a fresh one-leg AnimatorSet whose end listener builds and starts the
 * opposite leg, so the pairs scale in and out, slide down and up, and swing left and right. Every
 * listener checks isAttachedToWindow before restarting, and that check is the only thing that ends
 * a loop: once the view leaves its window the chain stops instead of running forever.
 */
package com.talvilin.videowallpaper.device;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

public class PromoAnimator {

    /**
     * Target scale for the shrink leg: 0.7 makes the image 70% of its size, and scaleDown then
     * returns it to 1.
     */
    private static float scaleFactor = 0.7f;

    /**
     * Vertical offset in pixels for the slide legs; it is applied to translationY, so the layout
     * position is unchanged.
     */
    static float travelDistance = 30f;

    /**
     * Each slide ends by starting the opposite slide, so slideDown and slideUp form an endless
     * 5-second bob for as long as the view stays in its window.
     */
    private static final AnimatorSet slideDown(ImageView imageView) {
        // Explicit start and end values mean each leg always covers 0 to travelDistance, so
        // repeated legs never drift.
        ObjectAnimator downMover = ObjectAnimator.ofFloat(imageView, View.TRANSLATION_Y, 0f, travelDistance);
        downMover.setDuration(2500);
        AnimatorSet set = new AnimatorSet();
        set.play(downMover);
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationCancel(Animator a) {

            }

            @Override
            public void onAnimationStart(Animator a) {

            }

            @Override
            public void onAnimationRepeat(Animator a) {

            }

            @Override
            public void onAnimationEnd(Animator a) {
                // Without this check the chain would keep allocating and running animators on a
                // view that is no longer shown.
                if (!imageView.isAttachedToWindow()) return;
                slideUp(imageView).start();
            }
        });

        return set;

    }

    /**
     * Mirror of slideDown: it travels from travelDistance back to 0 over 2.5 s and hands over to
     * slideDown when done.
     */
    private static final AnimatorSet slideUp(ImageView imageView) {
        ObjectAnimator upMover = ObjectAnimator.ofFloat(imageView, View.TRANSLATION_Y, travelDistance, 0f);
        upMover.setDuration(2500);
        AnimatorSet set = new AnimatorSet();
        set.play(upMover);
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationCancel(Animator a) {

            }

            @Override
            public void onAnimationStart(Animator a) {

            }

            @Override
            public void onAnimationRepeat(Animator a) {

            }

            @Override
            public void onAnimationEnd(Animator a) {
                if (!imageView.isAttachedToWindow()) return;
                slideDown(imageView).start();
            }
        });

        return set;

    }

    /**
     * Swings from -20 to 20 degrees over one second; together with rotateLeft this gives a
     * 2-second back-and-forth rocking cycle.
     */
    private static final AnimatorSet rotateRight(ImageView imageView) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(imageView, View.ROTATION, -20f, 20f);
        animator.setDuration(1000);
        AnimatorSet set = new AnimatorSet();
        set.play(animator);
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationCancel(Animator a) {

            }

            @Override
            public void onAnimationStart(Animator a) {

            }

            @Override
            public void onAnimationRepeat(Animator a) {

            }

            @Override
            public void onAnimationEnd(Animator a) {
                if (!imageView.isAttachedToWindow()) return;
                rotateLeft(imageView).start();
            }
        });


        return set;
    }

    private static final AnimatorSet rotateLeft(ImageView imageView) {
        // Starts at 20 degrees, where rotateRight ends, so the swing has no jump between legs.
        ObjectAnimator animator = ObjectAnimator.ofFloat(imageView, View.ROTATION, 20f, -20f);
        animator.setDuration(1000);
        AnimatorSet set = new AnimatorSet();
        set.play(animator);

        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationCancel(Animator a) {

            }

            @Override
            public void onAnimationStart(Animator a) {

            }

            @Override
            public void onAnimationRepeat(Animator a) {

            }

            @Override
            public void onAnimationEnd(Animator a) {
                if (!imageView.isAttachedToWindow()) return;
                rotateRight(imageView).start();
            }
        });

        return set;
    }

    /**
     * Animates scale from 1 down to scaleFactor over 2 s, with X and Y together so the aspect
     * ratio holds; one full cycle with scaleDown lasts 4 s.
     */
    private static final AnimatorSet scaleUp(ImageView imageView) {
        ObjectAnimator scaleUpX = ObjectAnimator.ofFloat(imageView, View.SCALE_X, 1f, scaleFactor);
        ObjectAnimator scaleUpY = ObjectAnimator.ofFloat(imageView, View.SCALE_Y, 1f, scaleFactor);
        scaleUpX.setDuration(2000);
        scaleUpY.setDuration(2000);
        AnimatorSet scaler = new AnimatorSet();
        scaler.play(scaleUpY).with(scaleUpX);
        scaler.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationCancel(Animator a) {

            }

            @Override
            public void onAnimationStart(Animator a) {

            }

            @Override
            public void onAnimationRepeat(Animator a) {

            }

            @Override
            public void onAnimationEnd(Animator a) {
                if (!imageView.isAttachedToWindow()) return;
                scaleDown(imageView).start();
            }
        });

        return scaler;

    }

    private static final AnimatorSet scaleDown(ImageView imageView) {
        // Reverses scaleUp, growing from scaleFactor back to 1 before restarting it.
        ObjectAnimator scaleDownX = ObjectAnimator.ofFloat(imageView, View.SCALE_X, scaleFactor, 1f);
        ObjectAnimator scaleDownY = ObjectAnimator.ofFloat(imageView, View.SCALE_Y, scaleFactor, 1f);
        scaleDownX.setDuration(2000);
        scaleDownY.setDuration(2000);
        AnimatorSet scaler = new AnimatorSet();
        scaler.play(scaleDownX).with(scaleDownY);
        scaler.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationCancel(Animator a) {

            }

            @Override
            public void onAnimationStart(Animator a) {

            }

            @Override
            public void onAnimationRepeat(Animator a) {

            }

            @Override
            public void onAnimationEnd(Animator a) {
                if (!imageView.isAttachedToWindow()) return;
                scaleUp(imageView).start();
            }
        });


        return scaler;
    }

    /**
     * Starts three independent loops on the same view, each running while the view is in its
     * window: scale, vertical slide and rotation each drive separate properties, so they do not
     * conflict. Calling this twice on one view stacks a second set of loops.
     */
    public static void startPromoAnimation(final Context ctx, ImageView imageView) {
        // Each leg sets explicit start values, so the view jumps to scale 1, offset 0 and rotation
        // 20 degrees before the loops begin moving.
        scaleUp(imageView).start();
        slideDown(imageView).start();
        rotateLeft(imageView).start();
        // The listener starts activities from the passed Context, which may not be an Activity, so
        // it relies on FLAG_ACTIVITY_NEW_TASK below.
        imageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    Intent marketIntent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://search?q=pub:" + "Example+Studio"));
                    // Adding the two flags with + gives the same value as OR-ing them because they
                    // are distinct bits.
                    marketIntent.addFlags(
                            Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET +
                                    Intent.FLAG_ACTIVITY_NEW_TASK);
                    ctx.startActivity(marketIntent);
                } catch (ActivityNotFoundException e) {
                    // If no app handles the market scheme, the same search is retried as a web
                    // store link; a toast is shown only when that fails too.
                    try {
                        Intent marketIntent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse("http://play.google.com/store/search?q=pub:" + "Example+Studio"));
                        marketIntent.addFlags(
                                Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET +
                                        Intent.FLAG_ACTIVITY_NEW_TASK);
                        ctx.startActivity(marketIntent);
                    } catch (ActivityNotFoundException e2) {
                        Toast.makeText(ctx, "Google Play Error", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
    }
}
