/*
 * Declares a single method that runs some work and returns an Object result.
 */
package task;

public interface Task2 {
   public Object execute();
}
