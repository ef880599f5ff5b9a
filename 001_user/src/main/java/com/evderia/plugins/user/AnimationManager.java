/*
 * Maps a case-insensitive animation name to a new instance of one of the flyco animation classes,
 * so string-driven callers get a BaseAnimatorSet to hand to a dialog's show or dismiss animation.
 * The single static method checks the lowered name against a fixed list of literals in order and
 * returns on the first match, or null when nothing matches. Each call builds a fresh object, so no
 * state is carried from one call to the next.
 */
package com.evderia.plugins.user;

import com.flyco.animation.Attention.Flash;
import com.flyco.animation.Attention.RubberBand;
import com.flyco.animation.Attention.ShakeHorizontal;
import com.flyco.animation.Attention.ShakeVertical;
import com.flyco.animation.Attention.Swing;
import com.flyco.animation.Attention.Tada;
import com.flyco.animation.BaseAnimatorSet;
import com.flyco.animation.BounceEnter.BounceBottomEnter;
import com.flyco.animation.BounceEnter.BounceEnter;
import com.flyco.animation.BounceEnter.BounceLeftEnter;
import com.flyco.animation.BounceEnter.BounceRightEnter;
import com.flyco.animation.BounceEnter.BounceTopEnter;
import com.flyco.animation.FadeEnter.FadeEnter;
import com.flyco.animation.FadeExit.FadeExit;
import com.flyco.animation.FallEnter.FallEnter;
import com.flyco.animation.FallEnter.FallRotateEnter;
import com.flyco.animation.FlipEnter.FlipBottomEnter;
import com.flyco.animation.FlipEnter.FlipHorizontalEnter;
import com.flyco.animation.FlipEnter.FlipHorizontalSwingEnter;
import com.flyco.animation.FlipEnter.FlipLeftEnter;
import com.flyco.animation.FlipEnter.FlipRightEnter;
import com.flyco.animation.FlipEnter.FlipTopEnter;
import com.flyco.animation.FlipEnter.FlipVerticalEnter;
import com.flyco.animation.FlipEnter.FlipVerticalSwingEnter;
import com.flyco.animation.FlipExit.FlipHorizontalExit;
import com.flyco.animation.FlipExit.FlipVerticalExit;
import com.flyco.animation.Jelly;
import com.flyco.animation.NewsPaperEnter;
import com.flyco.animation.SlideEnter.SlideBottomEnter;
import com.flyco.animation.SlideEnter.SlideLeftEnter;
import com.flyco.animation.SlideEnter.SlideRightEnter;
import com.flyco.animation.SlideEnter.SlideTopEnter;
import com.flyco.animation.SlideExit.SlideBottomExit;
import com.flyco.animation.SlideExit.SlideLeftExit;
import com.flyco.animation.SlideExit.SlideRightExit;
import com.flyco.animation.SlideExit.SlideTopExit;
import com.flyco.animation.ZoomEnter.ZoomInBottomEnter;
import com.flyco.animation.ZoomEnter.ZoomInEnter;
import com.flyco.animation.ZoomEnter.ZoomInLeftEnter;
import com.flyco.animation.ZoomEnter.ZoomInRightEnter;
import com.flyco.animation.ZoomEnter.ZoomInTopEnter;
import com.flyco.animation.ZoomExit.ZoomInExit;
import com.flyco.animation.ZoomExit.ZoomOutBottomExit;
import com.flyco.animation.ZoomExit.ZoomOutExit;
import com.flyco.animation.ZoomExit.ZoomOutLeftExit;
import com.flyco.animation.ZoomExit.ZoomOutRightExit;
import com.flyco.animation.ZoomExit.ZoomOutTopExit;

import java.util.Locale;

public class AnimationManager {
    /**
     * Returns a new animator for animType, or null if the name is not in the list. Only the
     * zoominleft and zoomoutleft branches read animDistance, passing it to their constructors;
     * every other branch ignores it. Example: Play("SlideFromLeft", 0) lowers the name to
     * "slidefromleft" and returns a SlideLeftEnter.
     */
    public static BaseAnimatorSet Play(String animType, int animDistance){
        animType = animType.toLowerCase(Locale.ROOT);
        // The first branches give attention effects such as flash, shake and tada, plus the
        // newspaper and jelly effects. Names must match whole, so "shake" alone matches nothing
        // and falls through to null.
        if (animType.equals("flash")) {
            return new Flash();
        }else if(animType.equals("rubberband")) {
            return new RubberBand();
        }else if(animType.equals("shakehorizontal")) {
            return new ShakeHorizontal();
        }else if(animType.equals("shakevertical")) {
            return new ShakeVertical();
        }else if(animType.equals("swing")) {
            return new Swing();
        }else if(animType.equals("tada")) {
            return new Tada();
        }else if(animType.equals("newspaper")) {
            return new NewsPaperEnter();
        }else if(animType.equals("jelly")) {
            return new Jelly();
        }else if(animType.equals("bounce")) {
            return new BounceEnter();
        }else if(animType.equals("bounceleft")) {
            return new BounceLeftEnter();
        }else if(animType.equals("bouncetop")) {
            return new BounceTopEnter();
        }else if(animType.equals("bouncebottom")) {
            return new BounceBottomEnter();
        }else if(animType.equals("bounceright")) {
            return new BounceRightEnter();
        }else if(animType.equals("fadein")) {
            return new FadeEnter();
        }else if(animType.equals("fadeout")) {
            return new FadeExit();
        }else if(animType.equals("fall")) {
            return new FallEnter();
        }else if(animType.equals("fallrotate")) {
            return new FallRotateEnter();
        }else if(animType.equals("flipfromverticalswing")) {
            return new FlipVerticalSwingEnter();
        }else if(animType.equals("flipfromhorizontal")) {
            return new FlipHorizontalEnter();
        }else if(animType.equals("flipfrombottom")) {
            return new FlipBottomEnter();
        }else if(animType.equals("flipfromvertical")) {
            return new FlipVerticalEnter();
        }else if(animType.equals("flipfromhorizontalswing")) {
            return new FlipHorizontalSwingEnter();
        }else if(animType.equals("flipfromtop")) {
            return new FlipTopEnter();
        }else if(animType.equals("flipfromright")) {
            return new FlipRightEnter();
        }else if(animType.equals("flipfromleft")) {
            return new FlipLeftEnter();
        }else if(animType.equals("fliptohorizontal")) {
            return new FlipHorizontalExit();
        }else if(animType.equals("fliptovertical")) {
            return new FlipVerticalExit();
        }else if(animType.equals("slidefromleft")) {
            return new SlideLeftEnter();
        }else if(animType.equals("slidefromtop")) {
            return new SlideTopEnter();
        }else if(animType.equals("slidefromright")) {
            return new SlideRightEnter();
        }else if(animType.equals("slidefrombottom")) {
            return new SlideBottomEnter();
        }else if(animType.equals("slidetoleft")) {
            return new SlideLeftExit();
        }else if(animType.equals("slidetotop")) {
            return new SlideTopExit();
        }else if(animType.equals("slidetoright")) {
            return new SlideRightExit();
        }else if(animType.equals("slidetobottom")) {
            return new SlideBottomExit();
        }else if(animType.equals("zoominbottom")) {
            return new ZoomInBottomEnter();
        }else if(animType.equals("zoominright")) {
            return new ZoomInRightEnter();
        }else if(animType.equals("zoomintop")) {
            return new ZoomInTopEnter();
        }else if(animType.equals("zoominenter")) {
            return new ZoomInEnter();
        }else if(animType.equals("zoominleft")) {
            // The left-side zoom classes are the only ones built with animDistance, so the
            // distance a caller sends changes just these two animations.
            return new ZoomInLeftEnter(animDistance);
        }else if(animType.equals("zoominexit")) {
            return new ZoomInExit();
        }else if(animType.equals("zoomoutbottom")) {
            return new ZoomOutBottomExit();
        }else if(animType.equals("zoomoutexit")) {
            return new ZoomOutExit();
        }else if(animType.equals("zoomouttop")) {
            return new ZoomOutTopExit();
        }else if(animType.equals("zoomoutright")) {
            return new ZoomOutRightExit();
        }else if(animType.equals("zoomoutleft")) {
            return new ZoomOutLeftExit(animDistance);
        }
        // Reached for any name not listed, including the empty string; CreateDialog passes this
        // null straight on to showAnim or dismissAnim.
        return null;
    }
}
