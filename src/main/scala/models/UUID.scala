/*
 * Wraps an id string and makes random ones. bind always answers Right, so any path segment becomes
 * an id unchanged.
 */
package models

import play.api.mvc.PathBindable

case class UUID(stringify: String) {
  override def toString = stringify
}

object UUID {
  def generate() = UUID(java.util.UUID.randomUUID.toString)

  implicit val pathBindable: PathBindable[UUID] = new PathBindable[UUID] {
    def bind(key: String, value: String) = Right(UUID(value))
    def unbind(key: String, id: UUID) = id.stringify
  }
}
