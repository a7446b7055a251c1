package vt.cs.widgets;

class ScalablePlane implements Cloneable
{
  public double x_scale;
  public double y_scale;

  // scale x from x1 to x2 and y from y1 to y2.
  public ScalablePlane( int x1, int y1, int x2, int y2)
  {
    // Ratio of target to source: scaling from 200 to 50 gives 0.25, and x(10) truncates to 2.
    x_scale = ((double)x2)/x1;
    y_scale = ((double)y2)/y1;
  }
  
  public int x( int x) { return (int)(x*x_scale); }
  public int y( int y) { return (int)(y*y_scale); }
}
