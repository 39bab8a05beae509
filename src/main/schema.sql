-- Database.db3, the database the app ships in its assets (the build runs this through sqlite3).
-- Column names are spelled as the code reads them: cursor lookups are case-sensitive.

CREATE TABLE CONFIGURACOES (CD_USUARIO TEXT, DS_SENHA TEXT, ID_AMBIENTE TEXT, END_ACESSO TEXT, END_AMBIENTE TEXT, ULTIMA_DATA TEXT);
INSERT INTO CONFIGURACOES VALUES ('', '', '', '', '', '');

CREATE TABLE parametro (nome TEXT PRIMARY KEY, valor TEXT);

CREATE TABLE pedido (pedidoLocal TEXT PRIMARY KEY, onAndroid INTEGER DEFAULT 1, estoqueValidado INTEGER DEFAULT 0, envioAutomatico TEXT DEFAULT '',
  dataPedidoLocal TEXT, cliente TEXT, empresa TEXT, operacaoVenda TEXT, filial TEXT, ies_finalidade TEXT, totalPedido REAL, observacao TEXT,
  ordemFornecimento TEXT, frete TEXT, status TEXT, tabelaPreco TEXT, condicaoPagto TEXT, motivoBloqueio TEXT, tipoPedido TEXT, idEndereco TEXT,
  dataEmbarque TEXT, idCondFat TEXT, id_formaPg TEXT);
CREATE TABLE pedido_item (pedidoLocal TEXT, sequencia TEXT, produto TEXT, preco TEXT, precoBase TEXT, quantidade TEXT, quantidadeKG TEXT,
  situacao TEXT, congeladoResfriado TEXT, obs TEXT);
CREATE TABLE visitas (cliente TEXT, data TEXT, motivo TEXT, pedido TEXT, latitude TEXT, longitude TEXT, observacao TEXT, enviado TEXT DEFAULT '');
CREATE TABLE pesquisa_mercado (data TEXT, cliente TEXT, produto TEXT, dados TEXT);
CREATE TABLE pedido_aprovacao (pedidoLocal TEXT, status TEXT);
CREATE TABLE cliente_semdono (idCliente TEXT, solicitado INTEGER DEFAULT 0);
CREATE TABLE cliente_novo (nome TEXT, cnpj TEXT, telefone TEXT);

-- Tables that the data load fills; the import empties them first.
CREATE TABLE cliente (codigo TEXT, razaoSocial TEXT, cidade TEXT);
CREATE TABLE produto (codigo TEXT, descricao TEXT, preco REAL);
CREATE TABLE acompanhamento (codigo TEXT, descricao TEXT);
CREATE TABLE bloqueio_produto (codigo TEXT, descricao TEXT);
CREATE TABLE cidade (codigo TEXT, descricao TEXT);
CREATE TABLE cliente_endereco (codigo TEXT, descricao TEXT);
CREATE TABLE condicao_cliente (codigo TEXT, descricao TEXT);
CREATE TABLE condicao_pagamento (codigo TEXT, descricao TEXT);
CREATE TABLE credito_cliente (codigo TEXT, descricao TEXT);
CREATE TABLE desconto_escalonado (codigo TEXT, descricao TEXT);
CREATE TABLE escalonado_grupo (codigo TEXT, descricao TEXT);
CREATE TABLE escalonado_produto (codigo TEXT, descricao TEXT);
CREATE TABLE estado (codigo TEXT, descricao TEXT);
CREATE TABLE estoque (codigo TEXT, descricao TEXT);
CREATE TABLE flex (codigo TEXT, descricao TEXT);
CREATE TABLE filial (codigo TEXT, descricao TEXT);
CREATE TABLE forma_pagto (codigo TEXT, descricao TEXT);
CREATE TABLE frete (codigo TEXT, descricao TEXT);
CREATE TABLE grupo (codigo TEXT, descricao TEXT);
CREATE TABLE historicopedido (codigo TEXT, descricao TEXT);
CREATE TABLE historicopedidoitem (codigo TEXT, descricao TEXT);
CREATE TABLE horario_corte (codigo TEXT, descricao TEXT);
CREATE TABLE impostos_fixos (codigo TEXT, descricao TEXT);
CREATE TABLE informacoes (codigo TEXT, descricao TEXT);
CREATE TABLE lista_produto (codigo TEXT, descricao TEXT);
CREATE TABLE marca (codigo TEXT, descricao TEXT);
CREATE TABLE marca_produto (codigo TEXT, descricao TEXT);
CREATE TABLE mes (codigo TEXT, descricao TEXT);
CREATE TABLE meta (codigo TEXT, descricao TEXT);
CREATE TABLE motivovisita (codigo TEXT, descricao TEXT);
CREATE TABLE nota_fiscal (codigo TEXT, descricao TEXT);
CREATE TABLE operacaovenda (codigo TEXT, descricao TEXT);
CREATE TABLE ordem_coluna (codigo TEXT, descricao TEXT);
CREATE TABLE ordem_precos (codigo TEXT, descricao TEXT);
CREATE TABLE parametros_comissao (codigo TEXT, descricao TEXT);
CREATE TABLE pedido_aprovacao_item (codigo TEXT, descricao TEXT);
CREATE TABLE permissao (codigo TEXT, descricao TEXT);
CREATE TABLE preco_base (codigo TEXT, descricao TEXT);
CREATE TABLE preco_condicao_fixo (codigo TEXT, descricao TEXT);
CREATE TABLE preco_especifico (codigo TEXT, descricao TEXT);
CREATE TABLE preco_frete (codigo TEXT, descricao TEXT);
CREATE TABLE preco_logistico (codigo TEXT, descricao TEXT);
CREATE TABLE produto_parcial (codigo TEXT, descricao TEXT);
CREATE TABLE resumo_pedidos (codigo TEXT, descricao TEXT);
CREATE TABLE roteiro (codigo TEXT, descricao TEXT);
CREATE TABLE segmento (codigo TEXT, descricao TEXT);
CREATE TABLE situacao_item (codigo TEXT, descricao TEXT);
CREATE TABLE statuspedido (codigo TEXT, descricao TEXT);
CREATE TABLE subgrupo (codigo TEXT, descricao TEXT);
CREATE TABLE tabela_preco (codigo TEXT, descricao TEXT);
CREATE TABLE tipo_frete (codigo TEXT, descricao TEXT);
CREATE TABLE tipo_pedido (codigo TEXT, descricao TEXT);
CREATE TABLE tipologia (codigo TEXT, descricao TEXT);
CREATE TABLE titulos (codigo TEXT, descricao TEXT);
