/*
 * Declares an empty builder class with no fields or methods.
 */
package app.doodle.common.bottomsheet;

public class BottomSheetBuilder {
}
