/*
 * Holds the app's C2D_MESSAGE permission name as a string constant.
 */
package kz.garvetor.www.Bobekcare;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "kz.garvetor.www.Bobekcare.permission.C2D_MESSAGE";
  }
}
