/*
 * A single-method callback; callers invoke perform to run the action.
 */
package JavaCode.Component;

public interface IAction {
	public void perform();
}
