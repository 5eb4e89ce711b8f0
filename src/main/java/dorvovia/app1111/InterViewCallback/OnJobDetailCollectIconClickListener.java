package dorvovia.app1111.InterViewCallback;

/**
 * Click on the collect icon of a job detail.
 */
public interface OnJobDetailCollectIconClickListener {
}
