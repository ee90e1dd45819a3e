/*
 * Sink that drains segments of a BufferSink into a socket's output stream under a SocketTimeout.
 * write, flush and close each bracket their stream work with timeout.enter() and
 * timeout.timedOut(), turning an IOException into a timeout exception when the timeout fired.
 * close shares an AtomicInteger of flags with the state object, so the output side is shut down
 * once and the socket is closed only when both sides are marked done. Checked exceptions are
 * rethrown unchecked because these methods declare none.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.util.concurrent.atomic.AtomicInteger;

public final class SocketSink implements Sink  {
    public final SocketTimeout timeout;
    public final OutputStream out;
    public final InAppManager state;
     /**
      * The state must hold a Socket in socket and an AtomicInteger in flags; both are cast on use.
      */
     public SocketSink(InAppManager state) throws IOException {
        this.state = state;
        final Socket socket = (Socket) this.state.socket;
        this.out = socket.getOutputStream();
        this.timeout = new SocketTimeout(socket);
    }

 
    @Override 
    public final void write( BufferSink source,  long byteCount) {
        try {
          // Checks byteCount against source.size before any byte is written.
          Util.checkOffsetAndCount(source.size, 0L, byteCount);
          while (byteCount > 0) {
                  this.timeout.throwIfReached();

                 final Segment2 head = source.head;
                 // Copies at most the bytes left in the head segment; for example 10000 bytes with
                 // 8192 in the head go out as 8192, then 1808 from the next segment.
                 final int toCopy = (int) Math.min(byteCount, head.limit - head.pos);
                  
                  this.timeout.enter();
                 try {
                        try {
                               this.out.write(head.data, head.pos, toCopy); 
                        } catch (final IOException e) {  
                               throw this.timeout.timedOut() ? this.timeout.newTimeoutException(e) : e; 
                        }
                 } catch (final Throwable e) {
                        // timedOut() also runs on the failure path, so the timeout is left after
                        // every enter().
                        this.timeout.timedOut();
                        throw e;
                 } 
                 // A write that succeeded but ran past the deadline still fails, before the buffer
                 // is advanced.
                 if (this.timeout.timedOut()) {
                        throw this.timeout.newTimeoutException(null);
                 }
                      
                  head.pos += toCopy;
                  byteCount -= toCopy;
                  source.size -= toCopy;

                   // A drained head segment is unlinked and returned to SegmentPool, so
                   // source.head points at unread data.
                   if (head.pos == head.limit) {
                         source.head = head.next();
                        SegmentPool.recycle(head);
                  }
            }
        } catch (final Throwable t) {
            throw sneakyThrow(t);
        }
    }

 
    @Override 
    public final void flush() { 
        try {
            this.timeout.enter(); 
            try { 
                try {
                     this.out.flush(); 
                } catch (final IOException e) {  
                    throw this.timeout.timedOut() ? this.timeout.newTimeoutException(e) : e; 
                }
            } catch (final Throwable e) {
                this.timeout.timedOut();
                throw e;
            } 
            if (this.timeout.timedOut()) {
                throw this.timeout.newTimeoutException(null);
            }
        } catch (final Throwable t) {
            throw sneakyThrow(t);
        }
    }

 
    @Override 
    public final void close() 
    {  
        try {
           this.timeout.enter();
           // Only a shutdown done here checks the timeout afterwards.
           boolean checkTimeout = false;
           try {
              try {
                  final AtomicInteger flags = (AtomicInteger) this.state.flags;
                  final Socket socket = (Socket) this.state.socket;
            loop:
                 while(true)
                 {
                  // Bit 1 marks this sink's side and bit 2 means the other side is done. Examples:
                  // flags 0 becomes 1 and shuts down output; 2 becomes 3 and closes the socket; 1
                  // or 3 become 0 and do nothing.
                  final int oldFlags = flags.get();
                  int nextFlags = 0;
                      if ((oldFlags & 1) != 0) {  nextFlags = 0; 
                      } else { // Remember that this side is shut down.
                          nextFlags = oldFlags | 1;  
                          // A failed compareAndSet means another thread changed flags, so the loop
                          // rereads and tries again.
                          if (!flags.compareAndSet(oldFlags, nextFlags))continue loop;
                      }

                 switch (nextFlags) {
                         case 0: break loop; // Already shut down.
                         case 3:  socket.close(); checkTimeout = true; break loop; // Both sides are shut down.
                         default:
                                 if (!socket.isClosed() && !socket.isOutputShutdown()) {
                                         // Flushed first so buffered bytes are sent before the
                                         // output side is shut down.
                                         this.out.flush();
                                     try {
                                         socket.shutdownOutput();
                                     } catch (final UnsupportedOperationException e) {
                                             // Sockets such as SSLSocket reject shutdownOutput, so
                                             // the stream is closed instead.
                                             this.out.close();
                                     }
                                     checkTimeout = true;
                             }
                             break loop;
                         }
                   }
              } catch (final IOException e) {  
                  throw this.timeout.timedOut() ? this.timeout.newTimeoutException(e) : e; 
              }
           } catch (final Throwable e) {
              this.timeout.timedOut();
              throw e;
           }
           if (this.timeout.timedOut() && checkTimeout) {
              throw this.timeout.newTimeoutException(null);
           }
        } catch (final Throwable t) {
            throw sneakyThrow(t);
        }
    }

 
    @Override 
    public final Timeout timeout() 
    { 
        return this.timeout; 
    }

 
    @Override
    public final String toString() {
        return "sink(" + (Socket) this.state.socket + ")";
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
