/*
 * Holds a single integer resource identifier in a mutable static field.
 */
package resources;

public abstract class ResourceIds {
  public static int ID = 2130969634;
}
