/* Stand-in for the renamed ImmersionBar BarHide enum: which system bars to hide. */
package app.ui.layout;

public enum HideMode {
	FLAG_HIDE_BAR
}
