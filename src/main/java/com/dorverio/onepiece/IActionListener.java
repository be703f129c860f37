/*
 * Callback that receives a numbered action and one untyped argument.
 */
package com.dorverio.onepiece;

public interface IActionListener {
	public void perform(int idAction, Object p);
}
