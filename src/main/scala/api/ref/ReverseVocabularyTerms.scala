/*
 * Builds handler references for the get and list actions of the VocabularyTerms controller,
 * pairing each call with its GET route under Routes.prefix.
 */
package api.ref
import api.VocabularyTerms
import play.api.mvc.HandlerRef
import models.UUID
class ReverseVocabularyTerms {
  /**
   * The id is one slash-free segment after api/vocabterms/, so api/vocabterms/t1 gives the id t1.
   */
  def get(id:UUID): HandlerRef[_] = new HandlerRef(
    play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[VocabularyTerms]).get(id),
    new play.core.Router.HandlerDef(this.getClass.getClassLoader, "", "api.VocabularyTerms", "get", Seq(classOf[UUID]), "GET", """""", Routes.prefix + """api/vocabterms/$id<[^/]+>""")
  )

  def list(): HandlerRef[_] = new HandlerRef(
    play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[VocabularyTerms]).list(),
    new play.core.Router.HandlerDef(this.getClass.getClassLoader, "", "api.VocabularyTerms", "list", Seq(), "GET", """""", Routes.prefix + """api/vocabterms/list""")
  )
}
