/*
 * Mutable three-component vector; static helpers write their result into an out argument, while
 * instance methods change the vector in place.
 */
package unnamed;

/**
 * Vector3 represents a three dimensional vector. There are
 * several functions for its manipulation.
 *
 */
public class Vector3{
	
   public double x;
   public double y;
   public double z;
   
   public static void add(Vector3 a, Vector3 p, Vector3 out) {
        out.set(a.x + p.x, a.y + p.y, a.z + p.z);
    }
   
   public static double dot(Vector3 a, Vector3 b) {
       return a.x * b.x + a.y * b.y + a.z * b.z;
   }
   
   /**
    * Takes the axis one below the dominant one (wrapping 0 to 2), crosses n with that unit axis
    * and normalizes; for n = (0,0,5), axis 1 gives (0,1,0), the cross product (-5,0,0) and the
    * result (-1,0,0). A zero n leaves out at zero.
    */
   public static void perpendicular(Vector3 n, Vector3 out) {
       int i = maxAxis(n) - 1;
       if (i < 0) {
           i = 2;
       }
       out.setZero();
       out.setComponent(i, 1);
       // Passing out as both input and output works because set receives all three components
       // before assigning any.
       cross(n, out, out);
       out.normalize();
    }
   
   public static void cross(Vector3 a, Vector3 b, Vector3 out) {
        out.set(a.y * b.z - a.z * b.y,
                     a.z * b.x - a.x * b.z,
                     a.x * b.y - a.y * b.x);
    }
   
   public static int maxAxis(Vector3 v) {
        double xAbs = Math.abs(v.x);
        double yAbs = Math.abs(v.y);
        double zAbs = Math.abs(v.z);

        // Ties go to the later axis, so (1,1,0) gives 1 and (1,0,1) gives 2.
        return xAbs > yAbs ? (xAbs > zAbs ? 0 : 2) : (yAbs > zAbs ? 1 : 2);
    }
   
   public static void subtract(Vector3 a, Vector3 b, Vector3 out) {
       out.set(a.x - b.x, a.y - b.y, a.z - b.z);
   }
   
   @Override
   public String toString() {
       return "{ " + Double.toString(x) + ", "
               + Double.toString(y) + ", "
               + Double.toString(z) + " }";
   }
   
   public void set(double x, double y, double z) {
       this.x = x;
       this.y = y;
       this.z = z;
   }

	
   /**
    * Return the length of this vector.
    * 
    * @return 3D vector length.
    */
   public double length() {
       return Math.sqrt(x * x + y * y + z * z);
   }
   
   /**
    * Any axis other than 0 or 1 writes z.
    */
   public void setComponent(int axis, double value) {
        if (axis == 0) {
            x = value;
        }
        else if (axis == 1) {
            y = value;
        }
        else {
            z = value;
        }
    }
   
   
   public void copyFrom(Vector3 v) {
        x = v.x;
        y = v.y;
        z = v.z;
    }
   
   public void setZero() {
        z = y = x = 0;
    }

   /**
    * Normalize this vector.
    */
    public void normalize() {
        double length = length();
        // A zero-length vector is left unchanged instead of dividing by zero.
        if (length != 0) {
            scale(1 / length);
        }
    }
    
    public void scale(final double scale) {
        x *= scale;
        y *= scale;
        z *= scale;
    }
}
