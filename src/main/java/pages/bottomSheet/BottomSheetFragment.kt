/*
 * Declares an empty Fragment subclass with no members or overrides of its own.
 */
package pages.bottomSheet

import androidx.fragment.app.Fragment

class BottomSheetFragment : Fragment()
