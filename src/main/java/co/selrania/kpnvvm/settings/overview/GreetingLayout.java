/*
 * Collapsible row on ConstraintLayout that switches between two constraint sets cloned from its
 * own inflated children. The collapsed set anchors the call-to-action container's bottom to the
 * title's bottom and sets its height, and the top space's height, to 0 (ConstraintSet's
 * match-constraint value). The expanded set anchors that container's top to the title's bottom
 * instead. Callers use the animated toggleExpanded or setExpanded, or the instant expandNow and
 * collapseNow; every path stores the new state and reports it to the expanded listener. The
 * activate listener is fired through notifyActivateListener, which subclasses call from their own
 * controls.
 */
package co.selrania.kpnvvm.settings.overview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.transition.TransitionManager;

import co.selrania.kpnvvm.R;

public class GreetingLayout extends ConstraintLayout {

  /**
   * Records which constraint set was applied last; toggleExpanded reads it to choose the
   * direction.
   */
  private boolean mExpanded;

  /**
   * Both sets stay null until onFinishInflate runs, so expanding or collapsing needs inflation to
   * have finished.
   */
  private ConstraintSet mCollapsedSet;
  private ConstraintSet mExpandedSet;
  private OnExpandedChangeListener mExpandedListener;
  private OnActivateListener mActivateListener;

  public interface OnExpandedChangeListener{
    void onExpandedChanged(GreetingLayout view, boolean isExpanded);
  }

  public interface OnActivateListener{
    void onActivate(GreetingLayout view);
  }

  public GreetingLayout(final Context context){
    super(context);
    init(context, null);
  }

  public GreetingLayout(final Context context, final AttributeSet attrs){
    super(context, attrs);
    init(context, attrs);
  }

  public GreetingLayout(final Context context, final AttributeSet attrs, final int defStyleAttr){
    super(context, attrs, defStyleAttr);
    init(context, attrs);
  }

  private void init(final Context context, final AttributeSet attrs) {
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();

    mCollapsedSet = new ConstraintSet();
    mCollapsedSet.clone(this);
    mCollapsedSet.clear(R.id.ctaContainer, ConstraintSet.TOP);
    mCollapsedSet.connect(R.id.ctaContainer, ConstraintSet.BOTTOM, R.id.titleContainer, ConstraintSet.BOTTOM);
    mCollapsedSet.constrainHeight(R.id.ctaContainer, 0);
    mCollapsedSet.constrainHeight(R.id.topSpaceContainer, 0);

    mExpandedSet = new ConstraintSet();
    // The expanded set is cloned before the collapsed set is applied, so it keeps the inflated
    // heights; cloning after the applyTo below would copy the 0 heights into it.
    mExpandedSet.clone(this);
    mExpandedSet.clear(R.id.ctaContainer, ConstraintSet.BOTTOM);
    mExpandedSet.connect(R.id.ctaContainer, ConstraintSet.TOP, R.id.titleContainer, ConstraintSet.BOTTOM);

    // Every instance therefore starts collapsed, and no listener is notified at this point.
    mCollapsedSet.applyTo(this);

    mExpanded = false;
  }

  protected void onExpand() {
    // The parent is cast to ViewGroup so the constraint change below animates, which means this
    // path needs the view to sit in a ViewGroup parent.
    TransitionManager.beginDelayedTransition((ViewGroup)getParent());

    expandNow();
  }

  /**
   * Applies the expanded set without a transition and notifies the listener even when the row was
   * already expanded.
   */
  public void expandNow() {
    mExpandedSet.applyTo(this);

    mExpanded = true;
    notifyExpandedListener();
  }

  protected void onCollapse() {
    TransitionManager.beginDelayedTransition((ViewGroup)getParent());

    collapseNow();
  }

  public void collapseNow() {
    mCollapsedSet.applyTo(this);

    mExpanded = false;
    notifyExpandedListener();
  }

  /**
   * Runs after every expand or collapse, including repeated calls that change nothing; with no
   * listener set it does nothing.
   */
  protected void notifyExpandedListener() {
    if (mExpandedListener != null) {
      mExpandedListener.onExpandedChanged(this, mExpanded);
    }
  }

  protected void notifyActivateListener() {
    if (mActivateListener != null) {
      mActivateListener.onActivate(this);
    }
  }

  public void setExpandedListener(final OnExpandedChangeListener expandedListener) {
    mExpandedListener = expandedListener;
  }

  public void setActivateListener(final OnActivateListener activateListener) {
    mActivateListener = activateListener;
  }

  public void toggleExpanded() {
    if (mExpanded) {
      onCollapse();
    }else{
      onExpand();
    }
  }

  /**
   * Unlike toggleExpanded, this takes the animated path whatever the current state, so
   * setExpanded(false) on a collapsed row still re-applies the collapsed set and reports false.
   */
  public void setExpanded(final boolean expanded) {
    if (expanded) {
      onExpand();
    }else{
      onCollapse();
    }
  }

  public boolean isExpanded() {
    return mExpanded;
  }

  /**
   * Does nothing here; subclasses override it to show whether their greeting is the active one.
   */
  public void setGreetingSelected(final boolean selected){}

}
