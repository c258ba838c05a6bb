// Stand-in for com.google.android.play.core.review.ReviewInfo (opaque; never produced by the stand-in).
package com.google.android.play.core.review;

public abstract class ReviewInfo {
}
