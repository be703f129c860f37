/*
 * A MainDialog subtype that adds no members of its own.
 */
package JavaCode.Component;

public class DialogEvent extends MainDialog{
}
