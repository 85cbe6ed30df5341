package app.quickreply.viewmodel

import androidx.fragment.app.Fragment

/**
 * The fragment of the article screen, owner of its [QuickReplyViewModel] (built by
 * `app.velvelor.VelveLorViewModelFactory`). It shows no view of its own.
 */
class QuickReplyFragment : Fragment()
