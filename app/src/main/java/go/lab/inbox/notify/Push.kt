package go.lab.inbox.notify

/** A pushed message's data (type, id, seq, item, quiet), as the notifier handles it. */
class Push(data: Map<String, String>) : HashMap<String, String>(data)
