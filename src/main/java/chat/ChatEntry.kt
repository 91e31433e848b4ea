package chat

/** The chat entry a user picked (ChatViewModel.selectedEntry). */
class ChatEntry
