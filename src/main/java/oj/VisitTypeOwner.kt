package oj

/** The owner GuideArticleCoroutine case 23 keeps while it marks the visit a repeat one (it reads nothing of it). */
class j_2
