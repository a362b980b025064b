/*
 * Places each registered component at fixed coordinates taken from its BoundsConstraints, where a
 * width or height of -1 means the component's own size. Components and their constraints live in
 * one Hashtable that every method shares: addLayoutComponent fills it, removeLayoutComponent
 * empties it, and the size and layout methods read it. Reported sizes are the furthest right and
 * bottom edges reached, measured from the container's origin with no insets added.
 */
package unnamed;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager2;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * componentConstraints maps each Component to its BoundsConstraints; the casts in every reader
 * rely on addLayoutComponent storing only that type.
 */
public final class ConstraintLayout implements LayoutManager2, Serializable {
//------------------------------
  public Hashtable componentConstraints = new Hashtable();

  /**
   * Registration by name alone is refused, so a component can only be placed through the
   * constraint overload.
   */
  public final void addLayoutComponent(String name, Component component) {
  //==================================================================
    throw new IllegalArgumentException();
  }

  public final void removeLayoutComponent(Component component) {
  //===========================================================
    componentConstraints.remove(component);
  }

  public final Dimension preferredLayoutSize(Container container) {
  //==============================================================
    int maxX = 0, maxY = 0;

    // Extent example: x=10, y=5, width=-1, height=20 with a preferred size of 80x30 resolves to
    // 80x20 and pushes maxX to 90 and maxY to 25. An empty table yields 0x0.
    Enumeration enumeration = componentConstraints.keys();

    while(enumeration.hasMoreElements())
    {
      Component component = (Component)enumeration.nextElement();
      BoundsConstraints boundsConstraints = (BoundsConstraints)componentConstraints.get(component);
      Dimension dimension = component.getPreferredSize();
      int width = boundsConstraints.width, height = boundsConstraints.height;

      if(width == -1)
         width = dimension.width;
      if(height == -1)
         height = dimension.height;

      if(boundsConstraints.x+ width > maxX)
         maxX = boundsConstraints.x+ width;
      if(boundsConstraints.y+ height > maxY)
         maxY = boundsConstraints.y+ height;
    }

    return new Dimension(maxX, maxY);
  }

  public final Dimension minimumLayoutSize(Container container) {
  //============================================================
    int maxX = 0, maxY = 0;
    Enumeration enumeration = componentConstraints.keys();

    while(enumeration.hasMoreElements())
    {
      Component component = (Component)enumeration.nextElement();
      BoundsConstraints boundsConstraints = (BoundsConstraints)componentConstraints.get(component);
      // Same walk as preferredLayoutSize, but -1 sizes fall back to minimum sizes.
      Dimension dimension = component.getMinimumSize();
      int width = boundsConstraints.width, height = boundsConstraints.height;

      if(width == -1)
         width = dimension.width;
      if(height == -1)
         height = dimension.height;

      if(boundsConstraints.x+ width > maxX)
         maxX = boundsConstraints.x+ width;
      if(boundsConstraints.y+ height > maxY)
         maxY = boundsConstraints.y+ height;
    }

    return new Dimension(maxX, maxY);
  }

  public final void layoutContainer(Container container) {
  //=======================================================
    Enumeration enumeration = componentConstraints.keys();

    while(enumeration.hasMoreElements())
    {
      Component component = (Component)enumeration.nextElement();
      BoundsConstraints boundsConstraints = (BoundsConstraints)componentConstraints.get(component);
      // Placement always uses preferred sizes for -1 entries, whatever size the container was
      // given.
      Dimension dimension = component.getPreferredSize();
      int width = boundsConstraints.width, height = boundsConstraints.height;

      if(width == -1)
        width = dimension.width;
      if(height == -1)
        height = dimension.height;

      component.setBounds(boundsConstraints.x, boundsConstraints.y, width, height);
    }
  }

  /**
   * A null constraint also fails the instanceof test, so adding a component without a
   * BoundsConstraints throws; adding the same component again replaces its earlier entry.
   */
  public final void addLayoutComponent (Component component, Object constraints) {
  //=======================================================================
    if(!(constraints instanceof BoundsConstraints))
    {
      throw new IllegalArgumentException();
    }
    componentConstraints.put(component, constraints);
  }
  
public final Dimension maximumLayoutSize(Container container)
{
  return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
}

  public final float getLayoutAlignmentX(Container container)
  {
    return 0.0F;
  }

  public final float getLayoutAlignmentY(Container container)
  {
    return 0.0F;
  }

  /**
   * Nothing is cached between calls, so there is nothing to discard.
   */
  public final void invalidateLayout(Container container)
  {
  }
}
