package events

/** A chat screen that hears its chat's new messages (the messaging repository keeps the listeners). */
interface MessagingListener
