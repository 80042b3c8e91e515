/*
 * Empty abstract Fragment base for the app's fragments to extend.
 */
package com.torrato.biblethinker.base

import androidx.fragment.app.Fragment

abstract class BaseFragment : Fragment() {

}
