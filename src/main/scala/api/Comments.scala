/*
 * Serves replies, edits and removal of comments stored as rows whose reply_to column holds the
 * parent's id. withField checks each body's text field before any SQL runs.
 */
package api

import anorm.SqlParser.str
import api.Api._
import models.UUID
import play.api.mvc._

class Comments extends Controller {
  def comment(id: UUID) = withField("text") { text =>
    if (!exists("comments where id = {id}", id.stringify)) notFound("comment")
    else {
      val reply = UUID.generate()
      update("insert into comments values ({id}, {text}, {replyTo})", reply.stringify, text, id.stringify)
      created(reply)
    }
  }

  def editComment(id: UUID) = withField("text") { text =>
    done(update("update comments set text = {text} where id = {id}", text, id.stringify), "comment")
  }

  /** Removes the comment's replies, then the comment; answers the rows removed. */
  private def remove(id: String): Int = {
    // Recurses depth first, so with c replied to by r and r by s, removing c deletes s, then r,
    // then c. Only the top row's count comes back, which decides 200 or 404.
    query("select id from comments where reply_to = {id}", str("id").*, id).foreach(remove)
    update("delete from comments where id = {id}", id)
  }

  def removeComment(id: UUID) = Action(done(remove(id.stringify), "comment"))
}
