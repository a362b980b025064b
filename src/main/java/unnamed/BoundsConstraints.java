package unnamed;

import java.io.Serializable;

/**
 * Fixed bounds of one component in a ConstraintLayout. A width or height of -1 stands for the
 * component's own size.
 */
public final class BoundsConstraints implements Serializable {
//==========================================================
  public int x, y, width, height;

  public BoundsConstraints (int x, int y, int width, int height) {
  //==============================================================
    this.x = x;
    this.y = y;
    this.width = width;
    this.height = height;
  }
}
