// Stand-in for reCAPTCHA Enterprise's internals (not served), as the merged ConversationRepository's collector and scorer factories build them; they only hold what they are given.
package app.scoring

interface ScoreClient
