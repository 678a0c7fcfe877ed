/*
 * Holds serializable settings with defaults: textSize 20, buttonNR 1, the other ints 0, both flags
 * false.
 */
package CyreRia.DE;

import java.io.Serializable;

public class ToDoData implements Serializable {
	public static final long serialVersionUID = 1L;
	public int textSize = 20; // default textsize
	public int buttonNR = 1; // default position
	public int schrift = 0;
	public int schriftart = 0;
	public boolean deutsch = false;
	public int sprache = 0;
	public boolean splash=false; // kein splashscreen
}
