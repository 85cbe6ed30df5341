package app.quickreply.viewmodel

import androidx.fragment.app.Fragment

/**
 * The fragment of the article screen, owner of its [QuickReplyViewModel] (built by
 * `app.velvelor.VelveLorViewModelFactory`). Its view is not in the sources.
 */
class QuickReplyFragment : Fragment()
