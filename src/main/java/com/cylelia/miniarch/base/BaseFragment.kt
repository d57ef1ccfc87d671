package com.cylelia.miniarch.base

import androidx.fragment.app.Fragment

/** Plain fragment base of the view-binding fragments. */
abstract class BaseFragment : Fragment()
