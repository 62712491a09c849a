/*
 * Holds an empty main method, so running it does nothing.
 */
package applet;

public class Main {
  public static void main(String[] args) {

  }
}
