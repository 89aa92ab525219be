package at.wien.live.ui.components.home

import androidx.fragment.app.Fragment
import controller.AppController

/**
 * The object graph injects it like the other screens; the home content itself is MyViennaFragment.
 */
class HomeFragment : Fragment() {
    lateinit var viewModelFactory: AppController
}
