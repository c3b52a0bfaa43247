/*
 * Builds handler references for the comment actions of the Comments controller. Each one pairs a
 * call of that action with a route description naming the controller, the method, the parameter
 * types, the HTTP verb and the path under Routes.prefix. The controller instance comes from the
 * running application's global object, or from play.api.DefaultGlobal when no application is
 * running.
 */
package api.ref

import api.Comments
import play.api.mvc.HandlerRef
import models.UUID
class ReverseComments {

  /**
   * The pattern $id<[^/]+> takes exactly one path segment, so in api/comment/abc/editComment the
   * id is abc, and a value with a slash cannot match.
   */
  def editComment(id:UUID): HandlerRef[_] = new HandlerRef(
    play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[Comments]).editComment(id),
    new play.core.Router.HandlerDef(this.getClass.getClassLoader, "", "api.Comments", "editComment", Seq(classOf[UUID]), "POST", """""", Routes.prefix + """api/comment/$id<[^/]+>/editComment""")
  )

  // ----------------------------------------------------------------------
  // COMMENTS ENDPOINT
  // ----------------------------------------------------------------------
  def comment(id:UUID): HandlerRef[_] = new HandlerRef(
    play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[Comments]).comment(id),
    new play.core.Router.HandlerDef(this.getClass.getClassLoader, "", "api.Comments", "comment", Seq(classOf[UUID]), "POST", """ ----------------------------------------------------------------------
 COMMENTS ENDPOINT
 ----------------------------------------------------------------------""", Routes.prefix + """api/comment/$id<[^/]+>""")
  )

    // The path shape matches editComment, but this action is declared with DELETE instead of POST.
    def removeComment(id:UUID): HandlerRef[_] = new HandlerRef(
      play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[Comments]).removeComment(id),
      new play.core.Router.HandlerDef(this.getClass.getClassLoader, "", "api.Comments", "removeComment", Seq(classOf[UUID]), "DELETE", """""", Routes.prefix + """api/comment/$id<[^/]+>/removeComment""")
    )

}
